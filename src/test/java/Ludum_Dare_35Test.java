/*
 * Exercises the Ludum_Dare_35 sketch by writing its mouse and key fields, calling its input
 * handlers directly, and then asserting on its public state: gameState, scene, form, the unlock
 * and item flags, and the dialogue text. Each test works on the game built by the field
 * initializer. Only the first test starts the draw loop through PApplet.runSketch and polls
 * frameCount. The others drive input handling alone, without any rendering.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import org.junit.Test;
import processing.core.PApplet;
import processing.core.PImage;

public class Ludum_Dare_35Test {
  /**
   * JUnit creates a new test object for each test method, so each test starts from an untouched
   * game.
   */
  Ludum_Dare_35 game = new Ludum_Dare_35();

  /**
   * Sets the position that mousePressed reads, then calls it directly, so its state changes are
   * visible as soon as this returns.
   */
  void click(int x, int y) {
    game.mouseX = x;
    game.mouseY = y;
    game.mousePressed();
  }

  //A new game past the title screen
  Ludum_Dare_35 play() {
    // (100, 500) hits the start button; playStartsTheGameOnlyFromItsButton shows that (20, 500)
    // and (100, 600) miss it.
    click(100, 500);
    return game;
  }

  void waitFrames(int frames) throws InterruptedException {
    // Polls every 100 ms, at most 100 times (about ten seconds), until frameCount has advanced by
    // frames; a stalled or crashed draw loop fails the assertion.
    int until = game.frameCount + frames;
    for (int i = 0; i < 100 && game.frameCount < until; i++)
      Thread.sleep(100);
    assertTrue("draw() stopped at frame " + game.frameCount, game.frameCount >= until);
  }

  @Test
  public void startOpensTheTitleAndDrawsEveryScreen() throws Exception {
    PApplet.runSketch(new String[] { "Ludum_Dare_35" }, game);
    waitFrames(3);
    assertEquals(800, game.width);
    assertEquals(600, game.height);
    assertEquals(1, game.gameState);
    // Every PImage field declared on the sketch must hold an image with positive width, so an
    // image that failed to load fails here, named by its field.
    for (Field f : Ludum_Dare_35.class.getDeclaredFields())
      if (f.getType() == PImage.class)
        assertTrue(f.getName(), ((PImage) f.get(game)).width > 0);
    // Draws each scene 1 to 4 in the play state for two frames; a scene whose drawing throws stops
    // frameCount and fails waitFrames.
    for (int scene = 1; scene <= 4; scene++) {
      game.scene = scene;
      game.gameState = 2;
      waitFrames(2);
    }
    game.gameState = 3;
    waitFrames(2);
    // Stops draw so the sketch thread idles once the test ends.
    game.noLoop();
  }

  @Test
  public void playStartsTheGameOnlyFromItsButton() {
    click(20, 500);
    click(100, 600);
    assertEquals(1, game.gameState);
    play();
    assertEquals(2, game.gameState);
  }

  @Test
  public void formButtonsSwitchOnlyToUnlockedForms() {
    play();
    // Buttons at y 130, 190, 240 and 300 pick forms 2 to 5, still locked here, so form stays 1; y
    // 350 picks form 6, which needs no unlock.
    click(100, 130);
    click(100, 190);
    click(100, 240);
    click(100, 300);
    assertEquals(1, game.form);
    click(100, 350);
    assertEquals(6, game.form);
    assertEquals("(I can't reveal my true form, you know.)", game.text1);
    game.unlocked4 = true;
    click(100, 240);
    assertEquals(4, game.form);
    assertEquals("(The shape of that creature's head amuses me.)", game.text1);
    click(100, 80);
    assertEquals(1, game.form);
  }

  @Test
  public void arrowsWalkBetweenTheFourPlaces() {
    play();
    // Each row is an arrow click's x and y and the scene expected after it, touching all four
    // scenes.
    int[][] walk = { { 300, 318, 2 }, { 450, 435, 1 }, { 300, 440, 3 }, { 600, 370, 1 },
                     { 680, 310, 4 }, { 220, 300, 2 }, { 770, 200, 4 }, { 450, 435, 1 } };
    for (int[] step : walk) {
      click(step[0], step[1]);
      assertEquals(step[2], game.scene);
    }
  }

  @Test
  public void outerSignInjuredTakesOneThingAClickFromTheCaptain() {
    play();
    click(400, 100);
    assertEquals("North - Tree", game.text1);
    assertEquals("South - Wall", game.text3);
    game.haveBandages = true;
    game.haveAlcohol = true;
    // As form 6 the click at (500, 300) hands nothing over; as form 1 each click gives one item,
    // bandages before alcohol, and then only thanks.
    click(100, 350);
    click(500, 300);
    assertFalse(game.gaveBandages);
    click(100, 80);
    click(500, 300);
    assertTrue(game.gaveBandages);
    assertFalse(game.gaveAlcohol);
    click(500, 300);
    assertTrue(game.gaveAlcohol);
    click(500, 300);
    assertEquals("Thanks, Captain!", game.text1);
  }

  @Test
  public void guardAnswersEachFormInItsOwnWords() {
    play();
    game.unlocked2 = game.unlocked3 = game.unlocked4 = game.unlocked5 = true;
    int[] buttonY = { 80, 130, 190, 240, 300, 350 };
    // answers[i] is the guard's reply to form i + 1; forms 2 and 4 get the same reply.
    String[] answers = { "He's still not fit to travel, captain.", "Um... hi?", "L-ladders... don't... do that...",
                         "Um... hi?", "Agh! Your muscles! ", "What... are... you..." };
    for (int form = 0; form < 6; form++) {
      click(100, buttonY[form]);
      click(750, 400);
      assertEquals(answers[form], game.text1);
    }
    assertFalse(game.canLeave);
    assertEquals(2, game.gameState);
  }

  @Test
  public void treeResidentAsksForALadderThenGivesBandages() {
    play();
    game.scene = 2;
    // The resident at (700, 300) unlocks form 2 for form 1 and form 3 for form 2, is helped by
    // form 3, then gives form 2 bandages.
    click(700, 300);
    assertTrue(game.unlocked2);
    click(100, 130);
    click(700, 300);
    assertTrue(game.unlocked3);
    assertFalse(game.haveBandages);
    click(100, 190);
    click(700, 300);
    assertTrue(game.helpedRes);
    click(100, 130);
    click(700, 300);
    assertTrue(game.haveBandages);
  }

  @Test
  public void musclebeastRamsTheTreeForTheResident() {
    play();
    game.scene = 2;
    click(300, 100);
    assertFalse(game.helpedRes);
    game.unlocked5 = true;
    click(100, 300);
    click(300, 100);
    assertTrue(game.helpedRes);
  }

  @Test
  public void onnoiFaintsBeforeHisSpeciesOrTheMusclebeast() {
    // One pass for form 4 and one for form 5, each on a fresh game because the first pass already
    // knocks Onnoi out.
    for (int form = 4; form <= 5; form++) {
      game = new Ludum_Dare_35();
      play().scene = 3;
      // Met as form 1, he unlocks form 4 without yielding alcohol.
      click(300, 300);
      assertTrue(game.unlocked4);
      assertFalse(game.haveAlcohol);
      game.unlocked5 = true;
      click(100, form == 4 ? 240 : 300);
      click(300, 300);
      assertTrue(game.KOonnoi);
      assertTrue(game.haveAlcohol);
    }
  }

  @Test
  public void magazineUnlocksTheMusclebeastOnce() {
    play().scene = 4;
    click(770, 380);
    assertTrue(game.unlocked5);
    click(770, 380);
    assertEquals("(Once was enough, thanks.)", game.text1);
  }

  @Test
  public void wholeGameByClicksEndsOnTheWinScreen() {
    play();
    // Route: to scene 2, the resident's steps up to bandages, back to scene 1 to give them as form
    // 1, to scene 3 where form 4 knocks Onnoi out for alcohol, back to scene 1 to give it, then
    // the guard at (750, 400).
    int[][] clicks = { { 300, 318 }, { 700, 300 }, { 100, 130 }, { 700, 300 }, { 100, 190 }, { 700, 300 },
                       { 100, 130 }, { 700, 300 }, { 450, 435 }, { 100, 80 }, { 500, 300 }, { 300, 440 },
                       { 300, 300 }, { 100, 240 }, { 300, 300 }, { 600, 370 }, { 100, 80 }, { 500, 300 },
                       { 750, 400 } };
    for (int[] c : clicks)
      click(c[0], c[1]);
    assertEquals("We are now fit to travel! Say it, and we go!", game.text3);
    assertEquals(2, game.gameState);
    // Speaking to the guard once more, after the ready line, moves to state 3.
    click(750, 400);
    assertEquals(3, game.gameState);
  }

  @Test
  public void keysUnlockFormsTwoToFive() {
    for (char key = '2'; key <= '5'; key++) {
      game.key = key;
      game.keyPressed();
    }
    assertTrue(game.unlocked2 && game.unlocked3 && game.unlocked4 && game.unlocked5);
  }
}
