/*
 * A point-and-click adventure built on Processing, in which draw() repaints the whole window every
 * frame from shared fields and mousePressed() changes those fields by testing the click position
 * against fixed pixel rectangles. The fields that carry all state between frames are gameState,
 * scene, form, the item, unlock and progress flags, and the three textbox strings; draw() only
 * reads them, while the mouse and key handlers write them. Progress runs as a chain: clicking
 * characters unlocks forms, and the right form lets the player collect bandages and alcohol.
 * Giving both to the wounded man in form 1 and then clicking the guard twice in form 1 switches to
 * the win screen. Processing calls settings() to size the window and setup() to load every image
 * before the first draw().
 */
import processing.core.PApplet;
import processing.core.PImage;

public class Ludum_Dare_35 extends PApplet {
  //Images
  PImage s1,s2,s3,s4,menu,button1,button2,button3,button4,button5,button6,sign,tree,bg,title,textbox,
         form1,form2,form3,form4,form5,form6,resident1,resident2,treeguy,guard,onnoi,magazine,
         s1arrows,s2arrows,s3arrows,s4arrows,injured00,injured01,injured10,injured11,onnoi2,win;
  
  //Integers
  int gameState = 1;  //1 = Start menu
                      //2 = Game screen
                      //3 = Win screen
  int scene = 1;     //Quick reference to what picture we're sitting at
  /**
   * mousePressed only ever assigns 1 through 6 here, and draw picks the bottom-left portrait by
   * the same six values.
   */
  int form = 1;      //1 Captain
                      //2 Residential Alien
                      //3 Ladder
                      //4 Onnoi's species
                      //5 Musclebeast
                      //6 Default form
  
  //Booleans
  boolean watchedIntro = false;
  /**
   * haveX means the item is held; gaveX means it was handed to the wounded man. Clicking him in
   * form 1 moves one held item from have to gave per click.
   */
  boolean haveBandages = false;
  boolean haveAlcohol = false;
  boolean gaveBandages = false;
  boolean gaveAlcohol = false;
  //Does player have others forms unlocked?
  boolean unlocked2 = false;
  /**
   * Each unlocked flag gates its form button twice: draw hides the button and mousePressed ignores
   * clicks in its band. Keys 2 to 5 also set these flags.
   */
  boolean unlocked3 = false;
  boolean unlocked4 = false;
  boolean unlocked5 = false;
  
  boolean readMag = false;
  boolean helpedRes = false;
  /**
   * KOonnoi is set in the same click that grants the alcohol; returnedToOnnoi becomes true only
   * when scene 3 is entered from the sign scene while KOonnoi is already true.
   */
  boolean KOonnoi = false;
  boolean returnedToOnnoi = false;
  /**
   * Set by the first qualifying guard click; the guard check reads it before setting it, so a
   * second click is needed to reach gameState 3.
   */
  boolean canLeave = false;
  
  //Starting text
  String text1 = "This guy's leg is bleeding and we can't head out";
  /**
   * Every interaction overwrites all three lines, using empty strings to blank lines it doesn't
   * need, so no text from an earlier message lingers.
   */
  String text2 = "until it's fixed. As the captain, I'm supposed to";
  String text3 = "fix this... but I can transform... yep.";
 
  public void setup() 
  {
    // All image fields are filled here before the first frame, since draw dereferences them on
    // every call.
    s1 = loadImage("s1.png");
    s2 = loadImage("s2.png");
    s3 = loadImage("s3.png");
    s4 = loadImage("s4.png");
    win = loadImage("win.png");
    s1arrows = loadImage("s1arrows.png");
    s2arrows = loadImage("s2arrows.png");
    s3arrows = loadImage("s3arrows.png");
    s4arrows = loadImage("s4arrows.png");
    bg = loadImage("bg.png");
    button1 = loadImage("Button1.png");
    button2 = loadImage("Button2.png");
    button3 = loadImage("Button3.png");
    button4 = loadImage("Button4.png");
    button5 = loadImage("Button5.png");
    button6 = loadImage("Button6.png");
    menu = loadImage("Menu.png");
    
    sign = loadImage("sign.png");
    title = loadImage("Title.png");
    textbox = loadImage("textbox.png");
    form1 = loadImage("form1.png");
    form2 = loadImage("form2.png");
    form3 = loadImage("form3.png");
    form4 = loadImage("form4.png");
    form5 = loadImage("form5.png");
    form6 = loadImage("form6.png");
    resident1 = loadImage("resident1.png");
    resident2 = loadImage("resident2.png");
    onnoi = loadImage("onnoi.png");
    onnoi2 = loadImage("onnoi2.png");
    tree = loadImage("tree.png");
    treeguy = loadImage("treeguy.png");
    injured00 = loadImage("injured00.png");
    injured01 = loadImage("injured01.png");
    injured10 = loadImage("injured10.png");
    injured11 = loadImage("injured11.png");
    guard = loadImage("guard.png");
    magazine = loadImage("magazine.png");
    
    //Set up text formatting
    textSize(24);
    fill(0);
  }

  public void draw() 
  {
    if (gameState == 1) {
      //Draws the start menu
      image(title,0,0);
    }
    
    else if (gameState == 2) {
      // The full background is redrawn first each frame to cover the previous frame, and later
      // layers stack in call order: scene, then menu, textbox, buttons and portrait.
      image(bg,0,0);
      
      if (scene == 1) { //Outer Sign
        image(s1,0,0);
        image(sign,360,34);
        //Picks the injured sprite based on what he's been given
        if (gaveBandages == true) {
          if (gaveAlcohol == true)
            image(injured11,430,240);
          else
            image(injured10,430,240);
        }
        else {
          if (gaveAlcohol == true)
            image(injured01,430,240);
          else
            image(injured00,430,240);
        }
        image(guard,700,320);
        image(s1arrows,236,295);
      }
      
      else if (scene == 2) { //Tree
        image(s2,0,0);
        image(tree,0,0);
        // The stuck figure in the tree disappears once helpedRes is set, while the resident
        // switches to its second sprite.
        if (helpedRes == false)
          image(treeguy,0,0);
        //Changes the sprite for the residential alien
        if (helpedRes == true)
          image(resident2,602,233);
        else
          image(resident1,602,233);
        image(s2arrows,0,0);
      }
      
      else if (scene == 3) { //OnnoiPlace
        image(s3,0,0);
        // The knocked-out sprite is a full-window overlay drawn at the origin, unlike the awake
        // sprite placed at 260,224.
        if (KOonnoi == true)
          image(onnoi2,0,0);
        else
          image(onnoi,260,224);
        image(s3arrows,0,0);
      }
      
      else if (scene == 4) { //UnderWall
        image(s4,0,0);
        image(magazine,760,360);
        image(s4arrows,0,0);
      }
      
      // Drawn after the scene so the menu, textbox and buttons sit on top of scene art; the text
      // must follow the textbox image or the box would hide it.
      image(menu,0,0);                              //Draw Menu
      image(textbox,200,455);                       //Draw Textbox
      text(text1,220,485);                          //Text in textbox
      text(text2,220,515);
      text(text3,220,545);
      // Button y positions line up with the 45-pixel click bands tested in mousePressed (60, 115,
      // 170, 225, 283, 338).
      image(button1,17,60);   //case 1               //Place the forms you have unlocked
      if (unlocked2 == true)  //case 2
        image(button2,17,115);
      if (unlocked3 == true) //case3
        image(button3,17,170);
      if (unlocked4 == true)  //case 4
        image(button4,17,227);
      if (unlocked5 == true)  //case 5
        image(button5,17,283);
      
      image(button6,17,338);  //case 6              //The first and last forms are always drawn
      
      // Portraits are scaled to 200 by 203 into the bottom-left corner regardless of the source
      // image size.
      if (form == 1) //1 Captain                    //If you change forms,
        image(form1,0,397,200,203);                 //Display the respective form
      if (form == 2) //2 Residential Alien          //at the bottom left
        image(form2,0,397,200,203);
      if (form == 3) //3 Ladder
        image(form3,0,397,200,203);
      if (form == 4) //4 Onnoi's species
        image(form4,0,397,200,203);
      if (form == 5) //5 Musclebeast
        image(form5,0,397,200,203);
      if (form == 6) //6 Default form
        image(form6,0,397,200,203);
    }
    
    else if (gameState == 3) { // Winner
      // mousePressed has no branch for state 3, so once reached the win screen stays until the
      // sketch is closed.
      image(win,0,0);
    }
  }
  
  public void mousePressed() {
    //Checks if you're showing the start menu
    if (gameState == 1) {
      //Clicks on the Play button
      if (mouseX > 42 && mouseX < 300) {
        if (mouseY > 465 && mouseY < 560)
          gameState = 2;
      }
    }
    //Based on your form, the responses ingame change
    else if (gameState == 2) { //Base game part
      //These check if you want to change form by clicking on the button itself
      if (mouseX > 16 && mouseX < 185) {
        if (mouseY >= 60 && mouseY <= 105) {
          form = 1;
          text1 = "(Apparently, I somehow disguised as a captain.)";
          text2 = "(I have no clue what distinguishes this though.)";
          text3 = "(Maybe it's the hat... probably the hat.)";
        }
      }
      // While a form is locked its band is not tested, so clicking where its button would be
      // changes nothing.
      if (unlocked2 == true) {
        if (mouseX > 16 && mouseX < 185) {
          if (mouseY >= 115 && mouseY <= 160) {
            form = 2;
            text1 = "(Um... I am now one of these things...)";
            text2 = "";
            text3 = "";
          }
        }
      }
      if (unlocked3 == true) {
        if (mouseX > 16 && mouseX < 185) {
          if (mouseY >= 170 && mouseY <= 215) {
            form = 3;
            text1 = "(This is humiliating...)";
            text2 = "";
            text3 = "";
          }
        }
      }
      if (unlocked4 == true) {
        if (mouseX > 16 && mouseX < 185) {
          if (mouseY >= 225 && mouseY <= 270) {
            form = 4;
            text1 = "(The shape of that creature's head amuses me.)";
            text2 = "(I wonder, should I have made it so we'd interlock?)";
            text3 = "(...no that'd be weird...)";
          }
        }
      }
      if (unlocked5 == true) {
        if (mouseX > 16 && mouseX < 185) {
          if (mouseY >= 283 && mouseY <= 328) {
            form = 5;
            text1 = "(Ugh...)";
            text2 = "";
            text3 = "";
          }
        }
      }
      if (mouseX > 16 && mouseX < 185) {
        if (mouseY >= 338 && mouseY <= 383) {
          form = 6;
          text1 = "(I can't reveal my true form, you know.)";
          text2 = "(Right now, I appear as an amorphous shape to them.)";
          text3 = "(I doubt any interactions can be made in this form.)";
        }
      }
  
      // Scene handling runs after the form-button checks in the same call. A click in the menu
      // column still reaches these tests, but the scene rectangles are all right of the column.
      if (scene == 1) { //Outer Sign Scene
        //Changing scenes
        if (mouseX >= 236 && mouseX <= 354) {
          if (mouseY >= 305 && mouseY <= 332) {
            scene = 2; //To the tree
          }
        }
        if (mouseX >= 288 && mouseX <= 397) {
          if (mouseY >= 422 && mouseY <= 450) {
            scene = 3; //To OnnoiPlace
            // Entering the valley after Onnoi has fainted arms the sleeping-text branch in scene
            // 3.
            if (KOonnoi == true)
              returnedToOnnoi = true;
          }
        }
        if (mouseX >= 638 && mouseX <= 734) {
          if (mouseY >= 295 && mouseY <= 323) {
            scene = 4; //Behind the wall
          }
        }
        
        //If clicking on the sign
        if (mouseX >= 368 && mouseX <= 520) {
          if (mouseY >= 45 && mouseY <= 137) {
            text1 = "North - Tree";
            text2 = "East - Valley";
            text3 = "South - Wall";
          }
        }
        //If clicking on the wounded guy
        if (mouseX >= 430 && mouseX <= 628) {
          if (mouseY >= 250 && mouseY <= 374) {
            // Healing only works in form 1; once both items are given, this branch takes
            // precedence over the item checks below.
            if (gaveBandages == true && gaveAlcohol == true && form == 1) {
              text1 = "Thanks, Captain!";
              text2 = "";
              text3 = "";
            }
            
            else if (form == 1) {
              // When both items are held, bandages are given first; the alcohol needs a second
              // click.
              if (haveBandages == true) {
                text1 = "MY LEG!!!";
                text2 = "(Relax, I got your bandages...)";
                text3 = "(There we go.)";
                gaveBandages = true;
                haveBandages = false;
              }
              else if (haveAlcohol == true) {
                text1 = "MY LEG!!!";
                text2 = "(Relax, I got some alcohol.)";
                text3 = "(That should do it.)";
                gaveAlcohol = true;
                haveAlcohol = false;
              }
              else {
                text1 = "MY LEG!!!";
                text2 = "";
                text3 = "";
              }
            }
            else {
              text1 = "MY LEG!!!";
              text2 = "";
              text3 = "";
            }
          }
        }
        //Talking to guard
        if (mouseX >= 700 && mouseX <= 800) {
          if (mouseY >= 320 && mouseY <= 454) {
            if (form == 1) {
              // canLeave is read before this click can set it, so the first qualifying click only
              // arms it and the next form-1 click wins. The text below is still written even on
              // the winning click.
              if (canLeave == true)
                gameState = 3;
              
              text1 = "He's still not fit to travel, captain.";
              if (gaveBandages == true && gaveAlcohol == true) {
                text2 = "wait... nevermind!";
                text3 = "We are now fit to travel! Say it, and we go!";
                canLeave = true;
              }
              else {
                text2 = "we need both bandages to stop the bleeding,";
                text3 = "and alcohol to sterilize/intoxicate him.";
              }
            }
            // Forms 2 and 4 share a single reply; each form gets exactly one guard response.
            if (form == 2 || form == 4) {
              text1 = "Um... hi?";
              text2 = "";
              text3 = "";
            }
            if (form == 3) {
              text1 = "L-ladders... don't... do that...";
              text2 = "";
              text3 = "";
            }
            if (form == 5) {
              text1 = "Agh! Your muscles! ";
              text2 = "They're so intimidating!!!";
              text3 = "Do you want some milk? ...or a towel?";
            }
            if (form == 6) {
              text1 = "What... are... you...";
              text2 = "";
              text3 = "";
            }
          }
        }
      }
      
      if (scene == 2) { //Tree Scene
        if (mouseX >= 405 && mouseX <= 543) {
          if (mouseY >= 420 && mouseY <= 450) {
            scene = 1; //To outer sign
          }
        }
        
        if (mouseX >= 757 && mouseX <= 794) {
          if (mouseY >= 150 && mouseY <= 232) {
            scene = 4; //To behind the wall
          }
        }
        
        if (mouseX >= 200 && mouseX <= 430) {
          if (mouseY >= 0 && mouseY <= 412) {
            // Only form 5 frees the stuck figure from the tree; every other form just gets the
            // description.
            if (form != 5) {
              text1 = "(It's a tree.)";
              text2 = "";
              text3 = "";
            }
            if (form == 5) {
              text1 = "When you spot the tree, your musclebeast";
              text2 = "insticts kick in and you plow into it";
              text3 = "THe resident catches the other one, winking.";
              helpedRes = true;
            }
          }
        }
        
        if (mouseX >= 602 && mouseX <= 800) {
          if (mouseY >= 233 && mouseY <= 454) {
            // Talking to the resident in forms 1, 4 or 5 (or form 6, below) unlocks form 2, the
            // resident's own species.
            if (form != 2 && form != 6 && form != 3) {
              text1 = "(It doesn't respond when I talk to it.)";
              text2 = "(It seems, I need to be the same species...)";
              text3 = "(Racist prick...)";
              unlocked2 = true;
            }
            if (form == 6) {
              text1 = "(It looks downright terrified of me.)";
              text2 = "(Understandable...)";
              text3 = "";
              unlocked2 = true;
            }
            // The resident quest runs in order: form 2 asks for a ladder and unlocks form 3, form
            // 3 (or the form-5 tree bump) sets helpedRes, then form 2 receives the bandages.
            if (form == 2 && helpedRes == false) {
              text1 = "I can't believe my bro got stuck in that tree!";
              text2 = "If only I had a ladder...";
              text3 = "(Ugh... A ladder?)";
              unlocked3 = true;
            }
            if (form == 3 && helpedRes == false) {
              text1 = "Hey, a ladder! I guess they came though!";
              text2 = "(I was just used as a ladder.)";
              text3 = "(I don't think it gets more demeaning than this.)";
              helpedRes = true;
            }
            if (form == 2 && helpedRes == true) {
              text1 = "Hmm... Thanks for the help!";
              text2 = "Here's your bandages";
              text3 = "(Th-thanks...)";
              haveBandages = true;
            }
          }
        }
      }
      
      if (scene == 3) { //Onnoi Place
        if (mouseX >= 546 && mouseX <= 663) {
          if (mouseY >= 353 && mouseY <= 385) {
            scene = 1; //To outer sign
          }
        }
        
        if (mouseX >= 260 && mouseX <= 426) {
          if (mouseY >= 224 && mouseY <= 434) {
            // Forms 4 and 5 both knock Onnoi out and hand over the alcohol; any other form only
            // unlocks form 4 while he is awake.
            if (form != 4 && form != 5 && KOonnoi == false) {
              text1 = "(There's the alcohol bottle... looks like";
              text2 = "this fellow got it first though...)";
              text3 = "(I might be able to swindle it from him...)";
              unlocked4 = true;
            }
            if (form == 4 && KOonnoi == false) {
              text1 = "W-wow... a hot female of my race!";
              text2 = "...which went extict... APPARITION!!!";
              text3 = "(and he fainted... hmm...)";
              KOonnoi = true;
              haveAlcohol = true;
            }
            if (form == 5 && KOonnoi == false) {
              text1 = "AAAAAHHHH!!! The musclebeast lives!";
              text2 = "(and he fainted.)";
              text3 = "(I guess that works.)";
              KOonnoi = true;
              haveAlcohol = true;
            }
            // Runs last in this region, so after a return visit its text replaces the other
            // messages; it can't fire on the knockout click because returnedToOnnoi needs KOonnoi
            // to be set on scene entry.
            if (KOonnoi == true && returnedToOnnoi == true) {
              text1 = "(Honestly, he looks kind of cute";
              text2 = "when he sleeps.)";
              text3 = "";
            }
          }
        }
      }
      
      if (scene == 4) { //Behind the wall
        if (mouseX >= 425 && mouseX <= 510) {
          if (mouseY >= 427 && mouseY <= 448) {
            scene = 1; //To outer sign
          }
        }
        
        if (mouseX >= 209 && mouseX <= 240) {
          if (mouseY >= 290 && mouseY <= 392) {
            scene = 2; //To the tree
          }
        }
        
        if (mouseX >= 760 && mouseX <= 797) {
          if (mouseY >= 360 && mouseY <= 400) {
            // readMag makes the unlock message appear once; later clicks show the short reply, and
            // unlocked5 stays true.
            if (readMag == false) {
              text1 = "(Hmm... it's a magazine... of... smut?)";
              text2 = "(Wh-what is this? M-Muscle... beasts...?)";
              text3 = "(Ugh... I'm going to pretend that never happened.)";
              unlocked5 = true;
              readMag = true;
            }
            else {
              text1 = "(Once was enough, thanks.)";
              text2 = "";
              text3 = "";
            }
          }
        }
      }
    }
  }
  
  /**
   * Digit keys unlock forms directly, skipping the in-game steps; nothing here ever clears a flag.
   */
  public void keyPressed() {
    if (key == '2')
      unlocked2 = true;
    if (key == '3')
      unlocked3 = true;
    if (key == '4')
      unlocked4 = true;
    if (key == '5')
      unlocked5 = true;
  }
  
  /**
   * Processing requires size() in settings() when the sketch runs outside its own editor, and all
   * hard-coded click rectangles assume this 800 by 600 window.
   */
  public void settings() {
    size(800, 600);
  }
  
  static public void main(String[] passedArgs) {
    // PApplet.main starts the sketch by class name; any command-line arguments are appended after
    // the name with PApplet's concat.
    String[] appletArgs = new String[] { "Ludum_Dare_35" };
    if (passedArgs != null) {
      PApplet.main(concat(appletArgs, passedArgs));
    } else {
      PApplet.main(appletArgs);
    }
  }
}
