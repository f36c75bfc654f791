/*
 * Runs the playing screen of a catch game: the player sprite slides sideways under touch, items
 * fall from the top, bananas add a point and grenades, branches and nukes each cost one of three
 * lives. Motion and spawning happen in render, which calls one fall method per item and brings in
 * more items as timeElapsed passes fixed thresholds. update then rebuilds every hit box from the
 * sprites' current positions, tests each against the player's inset box and applies score, sound
 * and life changes. The per-item timers are advanced in update and read and reset by the fall
 * methods, so the two calls share them every frame. When Lives reaches zero or below, update
 * switches to GameOver and frees this state's textures and font; any score above the stored best
 * is saved to preferences.
 */
package com.elvalix.game.States;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

public class PlayState extends State implements InputProcessor {
    /**
     * Public and static, so the value outlives this instance; the constructor sets it back to 0
     * for each new game, and update raises it by one per banana caught.
     */
    public static int CurrentScore = 0;
    /**
     * Preference store holding the best score under the key "score"; it is read when fields are
     * initialised and written in update.
     */
    Preferences prefs = Gdx.app.getPreferences("My Preferences");

    /**
     * Best score as loaded when this state is built, 0 if none is stored. It is never raised here,
     * so once CurrentScore passes it, update writes and flushes the preference on every call.
     */
    int highScore = prefs.getInteger("score", 0);

    /**
     * good plays on each banana catch and bad on each harmful hit; both are loaded when the
     * instance is created.
     */
    Sound good = Gdx.audio.newSound(Gdx.files.internal("b.wav"));
    Sound bad = Gdx.audio.newSound(Gdx.files.internal("aa.wav"));
    /**
     * Starts at 3 and drops by one per harmful hit; render shows one heart per remaining life and
     * update ends the game at 0 or below.
     */
    int Lives = 3;

    /**
     * Set once in the constructor from the window size. The layout math below uses integer
     * division on these, e.g. a 1080-wide screen gives 1080 / 100 * 30 = 300 for the player width.
     */
    public static int ScreenWidth;
    public static int ScreenHeight;

    /**
     * Shared generator for spawn columns: every fall method draws x from nextInt(width - 100),
     * giving 0 to width - 101, and nextInt throws if the width is 100 or less.
     */
    Random random = new Random();

    /**
     * Column each item falls in, picked at spawn and reapplied on every fall step, so the sprite
     * stays in that column for the whole drop.
     */
    int Ban1xPos = 0;
    int Gren1xPos = 0;
    int Branch1xPos = 0;
    int Nuke1xPos = 0;
    int Ban2xPos = 0;
    int Gren2xPos = 0;
    int Branch2xPos = 0;
    int Nuke2xPos = 0;
    int Ban3xPos = 0;
    int Gren3xPos = 0;
    int Branch3xPos = 0;
    int Ban4xPos = 0;
    int Nuke3xPos = 0;
    int Ban5xPos = 0;
    int Branch4xPos = 0;

    /**
     * Seconds since this state was created, summed in update; render compares it with fixed
     * thresholds to bring in more items.
     */
    float timeElapsed = 0.0f;

    /**
     * Ban1countDown only acts as a flag for renderBan1Fall: 0 means pick a new column, 1 means
     * keep falling. The others are budgets that each fall method drains; no start value exceeds
     * the time at which render first calls that method, so each item spawns on its first call.
     */
    float Ban1countDown = 0.0f;
    float Gren1countDown = 3.2f;
    float Branch1countDown = 8.1f;
    float Nuke1countDown = 6.3f;

    float Ban2countDown = 2.9f;
    float Gren2countDown = 4.2f;
    float Branch2countDown = 7.4f;
    float Nuke2countDown = 4.1f;

    float Ban3countDown = 2.3f;
    float Gren3countDown = 3.4f;
    float Branch3countDown = 7.2f;

    float Ban4countDown = 3.0f;
    float Nuke3countDown = 9.6f;

    float Ban5countDown = 5.4f;

    float Branch4countDown = 11.2f;

    /**
     * Each timer grows in update and is set back to 0 by its fall method at spawn, so it holds the
     * time since that item last appeared; the fall methods subtract it from their countdowns every
     * frame.
     */
    float Ban1timer = 0.0f;
    float Ban2timer = 0.0f;
    float Ban3timer = 0.0f;
    float Ban4timer = 0.0f;
    float Ban5timer = 0.0f;

    float Gren1timer = 0.0f;
    float Gren2timer = 0.0f;
    float Gren3timer = 0.0f;

    float Branch1timer = 0.0f;
    float Branch2timer = 0.0f;
    float Branch3timer = 0.0f;
    float Branch4timer = 0.0f;

    float Nuke1timer = 0.0f;
    float Nuke2timer = 0.0f;
    float Nuke3timer = 0.0f;

    /**
     * Text form of CurrentScore, refreshed in update and drawn in render.
     */
    String CurrentScoreText = "0";

    private Texture img;

    private Sprite sprite;

    private BitmapFont font;

    /**
     * One Texture per item type backs several Sprites, so dispose frees each texture once for all
     * sprites built on it.
     */
    private Texture bush;
    private Sprite bush1;


    private Texture banana;
    private Sprite banana1;
    private Sprite banana2;
    private Sprite banana3;
    private Sprite banana4;
    private Sprite banana5;

    private Texture nuke;
    private Sprite nuke1;
    private Sprite nuke2;
    private Sprite nuke3;

    private Texture grenade;
    private Sprite grenade1;
    private Sprite grenade2;
    private Sprite grenade3;

    private Texture branch;
    private Sprite branch1;
    private Sprite branch2;
    private Sprite branch3;
    private Sprite branch4;

    private Texture heart;
    private Sprite heart1;
    private Sprite heart2;
    private Sprite heart3;

    /**
     * Hit boxes for the collision tests; update resets each from its own sprite every frame, so
     * the sizes given in the constructor only matter until the first update.
     */
    Rectangle RectangleSprite;
    Rectangle RectangleBanana1;
    Rectangle RectangleBanana2;
    Rectangle RectangleBanana3;
    Rectangle RectangleBanana4;
    Rectangle RectangleBanana5;
    Rectangle RectangleGrenade1;
    Rectangle RectangleGrenade2;
    Rectangle RectangleGrenade3;
    Rectangle RectangleBranch1;
    Rectangle RectangleBranch2;
    Rectangle RectangleBranch3;
    Rectangle RectangleBranch4;
    Rectangle RectangleNuke1;
    Rectangle RectangleNuke2;
    Rectangle RectangleNuke3;

    /**
     * Loads assets, sizes and places every sprite relative to the screen, then registers this
     * state for input. Items start with their bottom edge at ScreenHeight, just above the visible
     * area, until their fall method moves them.
     */
    public PlayState(GameStateManager gsm) {
        super(gsm);
        CurrentScore = 0;
        img = new Texture("monk.png");
        sprite = new Sprite(img);
        sprite.setBounds(sprite.getX(), sprite.getY(), sprite.getWidth(), sprite.getHeight());


        font = new BitmapFont(Gdx.files.internal("302.fnt"), false);
        ScreenWidth = Gdx.graphics.getWidth();
        ScreenHeight = Gdx.graphics.getHeight();
        // scale adds its argument to the font's current scale, so wide screens get about twice the
        // loaded size and narrower ones about 1.01 times; at exactly 1000 neither branch runs.
        if (ScreenWidth > 1000) {
            font.getData().scale(1f);
        } else if (ScreenWidth < 1000) {
            font.getData().scale(0.01f);
        }


        bush = new Texture("forest.png");
        bush1 = new Sprite(bush);

        banana = new Texture("banana2.png");
        banana1 = new Sprite(banana);
        banana2 = new Sprite(banana);
        banana3 = new Sprite(banana);
        banana4 = new Sprite(banana);
        banana5 = new Sprite(banana);

        nuke = new Texture("bomb2.png");
        nuke1 = new Sprite(nuke);
        nuke2 = new Sprite(nuke);
        nuke3 = new Sprite(nuke);

        grenade = new Texture("bomb.png");
        grenade1 = new Sprite(grenade);
        grenade2 = new Sprite(grenade);
        grenade3 = new Sprite(grenade);

        branch = new Texture("branch2.png");
        branch1 = new Sprite(branch);
        branch2 = new Sprite(branch);
        branch3 = new Sprite(branch);
        branch4 = new Sprite(branch);

        heart = new Texture("heart.png");
        heart1 = new Sprite(heart);
        heart2 = new Sprite(heart);
        heart3 = new Sprite(heart);

        // Hearts are square at one sixth of the width, e.g. 180 px on a 1080-wide screen, which
        // puts the row at x = 540, 720 and 900 with its bottom at 1920 - 360 = 1560 on a 1920-tall
        // screen.
        heart1.setSize(ScreenWidth/6, ScreenWidth/6);
        heart2.setSize(ScreenWidth/6, ScreenWidth/6);
        heart3.setSize(ScreenWidth/6, ScreenWidth/6);


        // Both branches put the three hearts in a right-aligned row, with their bottom edge two
        // heart heights below the top.
        if (ScreenWidth > 900) {
            heart1.setPosition((ScreenWidth - heart1.getWidth()*3), ScreenHeight - heart1.getHeight()*2);
            heart2.setPosition((ScreenWidth - heart1.getWidth()*2), ScreenHeight - heart1.getHeight()*2);
            heart3.setPosition((ScreenWidth - heart1.getWidth()*1), ScreenHeight - heart1.getHeight()*2);
        } else {
            heart1.setPosition((ScreenWidth - heart1.getWidth()*3), ScreenHeight - heart1.getHeight()*2);
            heart2.setPosition((ScreenWidth - heart1.getWidth()*2), ScreenHeight - heart1.getHeight()*2);
            heart3.setPosition((ScreenWidth - heart1.getWidth()*1), ScreenHeight - heart1.getHeight()*2);
        }


        // The bush keeps its texture size and is shifted left by half the width and down by 16% of
        // the height; with a height of 1920, 1920 / 100 * 16 = 304, so it sits at y = -304.
        bush1.setPosition(-ScreenWidth / 2, -ScreenHeight / 100 * 16);
        // The player starts at mid-width, 12% up; on 1080 x 1920 that is (540, 228) with size 300
        // x 310. Only its x changes later, through the touch handlers.
        sprite.setPosition((ScreenWidth / 2), (ScreenHeight / 100 * 12));
        sprite.setSize(ScreenWidth / 100 * 30, (ScreenWidth / 100 * 31));


        // Item sizes all derive from the width alone, so each item keeps its proportions on any
        // aspect ratio; on a 1080 width a grenade is 130 x 230, a banana 100 x 190, a nuke 100 x
        // 320 and a branch 350 x 100.
        grenade1.setSize(ScreenWidth / 100 * 13, ScreenWidth / 100 * 23);
        grenade2.setSize(ScreenWidth / 100 * 13, ScreenWidth / 100 * 23);
        grenade3.setSize(ScreenWidth / 100 * 13, ScreenWidth / 100 * 23);


        grenade1.setPosition(0, ScreenHeight);
        grenade2.setPosition(0, ScreenHeight);
        grenade3.setPosition(0, ScreenHeight);

        banana1.setSize((ScreenWidth / 100 * 10), (ScreenWidth / 100 * 19));
        banana2.setSize((ScreenWidth / 100 * 10), (ScreenWidth / 100 * 19));
        banana3.setSize((ScreenWidth / 100 * 10), (ScreenWidth / 100 * 19));
        banana4.setSize((ScreenWidth / 100 * 10), (ScreenWidth / 100 * 19));
        banana5.setSize((ScreenWidth / 100 * 10), (ScreenWidth / 100 * 19));


        banana1.setPosition(0, ScreenHeight);
        banana2.setPosition(0, ScreenHeight);
        banana3.setPosition(0, ScreenHeight);
        banana4.setPosition(0, ScreenHeight);
        banana5.setPosition(0, ScreenHeight);

        nuke1.setSize((ScreenWidth / 100 * 10), (ScreenWidth / 100 * 32));
        nuke2.setSize((ScreenWidth / 100 * 10), (ScreenWidth / 100 * 32));
        nuke3.setSize((ScreenWidth / 100 * 10), (ScreenWidth / 100 * 32));

        nuke1.setPosition(0, ScreenHeight);
        nuke2.setPosition(0, ScreenHeight);
        nuke3.setPosition(0, ScreenHeight);

        branch1.setSize((ScreenWidth / 100 * 35), (ScreenWidth / 100 * 10));
        branch2.setSize((ScreenWidth / 100 * 35), (ScreenWidth / 100 * 10));
        branch3.setSize((ScreenWidth / 100 * 35), (ScreenWidth / 100 * 10));
        branch4.setSize((ScreenWidth / 100 * 35), (ScreenWidth / 100 * 10));

        branch1.setPosition(0, ScreenHeight);
        branch2.setPosition(0, ScreenHeight);
        branch3.setPosition(0, ScreenHeight);
        branch4.setPosition(0, ScreenHeight);

        // Initial hit boxes; the later items of each type borrow the first sprite's size, which
        // matches because every sprite of a type was sized the same above.
        RectangleSprite = new Rectangle(sprite.getX(), sprite.getY(), sprite.getWidth(), sprite.getHeight());
        RectangleBanana1 = new Rectangle(banana1.getX(), banana1.getY(), banana1.getWidth(), banana1.getHeight());
        RectangleBanana2 = new Rectangle(banana2.getX(), banana2.getY(), banana1.getWidth(), banana1.getHeight());
        RectangleBanana3 = new Rectangle(banana3.getX(), banana3.getY(), banana1.getWidth(), banana1.getHeight());
        RectangleBanana4 = new Rectangle(banana4.getX(), banana4.getY(), banana1.getWidth(), banana1.getHeight());
        RectangleBanana5 = new Rectangle(banana5.getX(), banana5.getY(), banana1.getWidth(), banana1.getHeight());
        RectangleGrenade1 = new Rectangle(grenade1.getX(), grenade1.getY(), grenade1.getWidth(), grenade1.getHeight());
        RectangleGrenade2 = new Rectangle(grenade2.getX(), grenade2.getY(), grenade1.getWidth(), grenade1.getHeight());
        RectangleGrenade3 = new Rectangle(grenade3.getX(), grenade3.getY(), grenade1.getWidth(), grenade1.getHeight());
        RectangleBranch1 = new Rectangle(branch1.getX(), branch1.getY(), branch1.getWidth(), branch1.getHeight());
        RectangleBranch2 = new Rectangle(branch2.getX(), branch2.getY(), branch1.getWidth(), branch1.getHeight());
        RectangleBranch3 = new Rectangle(branch3.getX(), branch3.getY(), branch1.getWidth(), branch1.getHeight());
        RectangleBranch4 = new Rectangle(branch4.getX(), branch4.getY(), branch1.getWidth(), branch1.getHeight());
        RectangleNuke1 = new Rectangle(nuke1.getX(), nuke1.getY(), nuke1.getWidth(), nuke1.getHeight());
        RectangleNuke2 = new Rectangle(nuke2.getX(), nuke2.getY(), nuke1.getWidth(), nuke1.getHeight());
        RectangleNuke3 = new Rectangle(nuke3.getX(), nuke3.getY(), nuke1.getWidth(), nuke1.getHeight());
        // Makes this state the receiver for all input, replacing any processor set before, so
        // touchDown and touchDragged move the player.
        Gdx.input.setInputProcessor(this);


    }

    /**
     * Left empty: input arrives through the InputProcessor callbacks below rather than being
     * polled here.
     */
    @Override
    protected void handleInput() {

    }

    /**
     * Works on the positions render left in the last frame: saves a new best, checks for game
     * over, advances the timers, rebuilds the hit boxes and applies every overlap.
     */
    @Override
    public void update(float dt) {
        // Flushing at once writes the new best to storage straight away instead of waiting for the
        // game to end.
        if (CurrentScore > highScore) {
            prefs.putInteger("score", CurrentScore);
            prefs.flush();
        }
        // Lives is checked before this frame's hits, so a fatal hit ends the game on the following
        // update. Several hits in one frame can push Lives below 0, which this test still catches.
        if (Lives<=0){
            gsm.set(new GameOver(gsm));
            dispose();
        }


        // The text is built before this frame's catches are counted, so a catch shows in the score
        // one update later.
        CurrentScoreText = Integer.toString(CurrentScore);

        // All timers add Gdx.graphics.getDeltaTime rather than dt. It returns the same value
        // within a frame, so timeElapsed and each item timer stay equal until the item's fall
        // method first resets its timer.
        timeElapsed += Gdx.graphics.getDeltaTime();
        Ban1timer += Gdx.graphics.getDeltaTime();
        Ban2timer += Gdx.graphics.getDeltaTime();
        Ban3timer += Gdx.graphics.getDeltaTime();
        Ban4timer += Gdx.graphics.getDeltaTime();
        Ban5timer += Gdx.graphics.getDeltaTime();
        Gren1timer += Gdx.graphics.getDeltaTime();
        Gren2timer += Gdx.graphics.getDeltaTime();
        Gren3timer += Gdx.graphics.getDeltaTime();
        Branch1timer += Gdx.graphics.getDeltaTime();
        Branch2timer += Gdx.graphics.getDeltaTime();
        Branch3timer += Gdx.graphics.getDeltaTime();
        Branch4timer += Gdx.graphics.getDeltaTime();
        Nuke1timer += Gdx.graphics.getDeltaTime();
        Nuke2timer += Gdx.graphics.getDeltaTime();
        Nuke3timer += Gdx.graphics.getDeltaTime();


        // The player's box is inset by 10 px on every side, e.g. a 300 x 310 sprite at (540, 228)
        // tests as 280 x 290 at (550, 238), so a graze at the very edge does not count.
        RectangleSprite.set((sprite.getX() + 10), sprite.getY() + 10, sprite.getWidth() - 20, sprite.getHeight() - 20);
        RectangleBanana1.set(banana1.getX(), banana1.getY(), banana1.getWidth(), banana1.getHeight());
        RectangleBanana2.set(banana2.getX(), banana2.getY(), banana2.getWidth(), banana2.getHeight());
        RectangleBanana3.set(banana3.getX(), banana3.getY(), banana3.getWidth(), banana3.getHeight());
        RectangleBanana4.set(banana4.getX(), banana4.getY(), banana4.getWidth(), banana4.getHeight());
        RectangleBanana5.set(banana5.getX(), banana5.getY(), banana5.getWidth(), banana5.getHeight());
        RectangleGrenade1.set(grenade1.getX(), grenade1.getY(), grenade1.getWidth(), grenade1.getHeight());
        RectangleGrenade2.set(grenade2.getX(), grenade2.getY(), grenade2.getWidth(), grenade2.getHeight());
        RectangleGrenade3.set(grenade3.getX(), grenade3.getY(), grenade3.getWidth(), grenade3.getHeight());
        RectangleBranch1.set(branch1.getX(), branch1.getY(), branch1.getWidth(), branch1.getHeight());
        RectangleBranch2.set(branch2.getX(), branch2.getY(), branch2.getWidth(), branch2.getHeight());
        RectangleBranch3.set(branch3.getX(), branch3.getY(), branch3.getWidth(), branch3.getHeight());
        RectangleBranch4.set(branch4.getX(), branch4.getY(), branch4.getWidth(), branch4.getHeight());
        RectangleNuke1.set(nuke1.getX(), nuke1.getY(), nuke1.getWidth(), nuke1.getHeight());
        RectangleNuke2.set(nuke2.getX(), nuke2.getY(), nuke2.getWidth(), nuke2.getHeight());
        RectangleNuke3.set(nuke3.getX(), nuke3.getY(), nuke3.getWidth(), nuke3.getHeight());


        // All overlaps are computed before any sprite is moved, so the order of the handlers below
        // does not change which hits count.
        boolean isOverlappingBan1 = RectangleBanana1.overlaps(RectangleSprite);
        boolean isOverlappingBan2 = RectangleBanana2.overlaps(RectangleSprite);
        boolean isOverlappingBan3 = RectangleBanana3.overlaps(RectangleSprite);
        boolean isOverlappingBan4 = RectangleBanana4.overlaps(RectangleSprite);
        boolean isOverlappingBan5 = RectangleBanana5.overlaps(RectangleSprite);

        boolean isOverlappingGren1 = RectangleGrenade1.overlaps(RectangleSprite);
        boolean isOverlappingGren2 = RectangleGrenade2.overlaps(RectangleSprite);
        boolean isOverlappingGren3 = RectangleGrenade3.overlaps(RectangleSprite);

        boolean isOverlappingBranch1 = RectangleBranch1.overlaps(RectangleSprite);
        boolean isOverlappingBranch2 = RectangleBranch2.overlaps(RectangleSprite);
        boolean isOverlappingBranch3 = RectangleBranch3.overlaps(RectangleSprite);
        boolean isOverlappingBranch4 = RectangleBranch4.overlaps(RectangleSprite);

        boolean isOverlappingNuke1 = RectangleNuke1.overlaps(RectangleSprite);
        boolean isOverlappingNuke2 = RectangleNuke2.overlaps(RectangleSprite);
        boolean isOverlappingNuke3 = RectangleNuke3.overlaps(RectangleSprite);

        // A caught or hit item is sent to (-500, -500), far from the player's box, so each contact
        // counts once. Bananas 2 to 5 and the hazards keep falling from there until their
        // countdown respawns them, while banana 1 returns to the top on its next fall step.
        if (isOverlappingBan1) {
            banana1.setPosition(-500, -500);
            CurrentScore++;
            good.play();

        }
        if (isOverlappingBan2) {
            banana2.setPosition(-500, -500);
            CurrentScore++;
            good.play();
        }
        if (isOverlappingBan3) {
            banana3.setPosition(-500, -500);
            CurrentScore++;
            good.play();
        }
        if (isOverlappingBan4) {
            banana4.setPosition(-500, -500);
            CurrentScore++;
            good.play();
        }
        if (isOverlappingBan5) {
            banana5.setPosition(-500, -500);
            CurrentScore++;
            good.play();
        }
        // Every hazard costs exactly one life and plays the bad sound, whatever its type.
        if (isOverlappingGren1) {
            grenade1.setPosition(-500, -500);
            bad.play();
            Lives--;
        }
        if (isOverlappingGren2) {
            grenade2.setPosition(-500, -500);
            bad.play();
            Lives--;
        }
        if (isOverlappingGren3) {
            grenade3.setPosition(-500, -500);
            bad.play();
            Lives--;
        }
        if (isOverlappingBranch1) {
            branch1.setPosition(-500, -500);
            bad.play();
            Lives--;
        }
        if (isOverlappingBranch2) {
            branch2.setPosition(-500, -500);
            bad.play();
            Lives--;
        }
        if (isOverlappingBranch3) {
            branch3.setPosition(-500, -500);
            bad.play();
            Lives--;
        }
        if (isOverlappingBranch4) {
            branch4.setPosition(-500, -500);
            bad.play();
            Lives--;
        }
        if (isOverlappingNuke1) {
            nuke1.setPosition(-500, -500);
            bad.play();
            Lives--;
        }
        if (isOverlappingNuke2) {
            nuke2.setPosition(-500, -500);
            bad.play();
            Lives--;
        }
        if (isOverlappingNuke3) {
            nuke3.setPosition(-500, -500);
            bad.play();
            Lives--;
        }
    }

    /**
     * Draws everything and also moves the items, since each fall method is called from here;
     * update's collision tests therefore see the positions set by this call.
     */
    @Override
    public void render(SpriteBatch sb) {
        // Clears the screen to a dark blue before the batch draws.
        Gdx.gl.glClearColor(0.2f, 0.2f, 0.4f, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


        sb.begin();

        if (ScreenWidth > 1000) {
            // The text's y is 1.3 heart heights below the top, e.g. 1920 - 180 * 1.3 = 1686 on a
            // 1080 x 1920 screen.
            font.draw(sb, CurrentScoreText, 20, ScreenHeight - heart1.getHeight() * 1.3f);
        } else {
            font.draw(sb, CurrentScoreText, 20, ScreenHeight - heart1.getHeight() * 1.3f);

        }
        sprite.draw(sb);
        // The bush is drawn after the player, so it covers the player where the two overlap.
        bush1.draw(sb);

        // Hearts disappear from the left as lives drop; at 0 or below none are drawn.
        if (Lives == 3) {
            heart1.draw(sb);
            heart2.draw(sb);
            heart3.draw(sb);
        } else if (Lives == 2) {
            heart2.draw(sb);
            heart3.draw(sb);
        } else if (Lives == 1) {
            heart3.draw(sb);
        }

        // Banana 1 is the only item active from the start and the only one moved before it is
        // drawn; the others are drawn at their previous position and then stepped.
        renderBan1Fall(Ban1timer, banana1);
        banana1.draw(sb);

        // Each later item starts once timeElapsed passes its threshold. Its timer has been summing
        // since creation, so the first fall call drains the countdown below 0 and spawns the item
        // at the top at once; nuke 1, for example, starts with 6.3 but is first called after 20 s,
        // when its timer is about 20.
        if (timeElapsed > 3.2) {
            grenade1.draw(sb);
            renderGren1Fall(Gren1timer, grenade1);
        }
        if (timeElapsed > 8.1) {
            branch1.draw(sb);
            renderBranch1Fall(Branch1timer, branch1);
        }
        if (timeElapsed > 20f) {
            nuke1.draw(sb);
            renderNuke1Fall(Nuke1timer, nuke1);
        }

        if (timeElapsed > 40f) {
            grenade2.draw(sb);
            renderGren2Fall(Gren2timer, grenade2);
        }
        if (timeElapsed > 42f) {
            banana2.draw(sb);
            renderBan2Fall(Ban2timer, banana2);
        }
        if (timeElapsed > 60f) {
            branch2.draw(sb);
            renderBranch2Fall(Branch2timer, branch2);
        }
        if (timeElapsed > 65f) {
            nuke2.draw(sb);
            renderNuke2Fall(Nuke2timer, nuke2);
        }
        if (timeElapsed > 65f) {
            banana3.draw(sb);
            renderBan3Fall(Ban3timer, banana3);
        }
        if (timeElapsed > 90f) {
            grenade3.draw(sb);
            renderGren3Fall(Gren3timer, grenade3);
        }
        if (timeElapsed > 140f) {
            branch3.draw(sb);
            renderBranch3Fall(Branch3timer, branch3);
        }
        if (timeElapsed > 190f) {
            banana4.draw(sb);
            renderBan4Fall(Ban4timer, banana4);
        }
        if (timeElapsed > 250f) {
            nuke3.draw(sb);
            renderNuke3Fall(Nuke3timer, nuke3);

        }
        if (timeElapsed > 310f) {
            banana5.draw(sb);
            renderBan5Fall(Ban5timer, banana5);
        }
        if (timeElapsed > 500f) {
            branch4.draw(sb);
            renderBranch4Fall(Branch4timer, branch4);
        }


        sb.end();

    }

    /**
     * Banana 1 loops without a timer: it falls ScreenHeight / 55 px per call and, once its y
     * reaches -130, goes back to the top, then picks a new column on the next call. On a 1920-tall
     * screen that is 34 px a step, about 61 steps from 1920 down to -130.
     */
    public void renderBan1Fall(float timer, Sprite fallingSprite) {
        int ScreenWidth = Gdx.graphics.getWidth();
        int ScreenHeight = Gdx.graphics.getHeight();

        // Flag 0 marks a fresh drop: pick a column and start at the top. It is set to 1 straight
        // after, so the column is kept until the banana leaves the screen.
        if (Ban1countDown == 0) {
            Ban1xPos = random.nextInt(ScreenWidth - 100);
            banana1.setY(ScreenHeight);
        }
        Ban1countDown = 1f;
        int deltaY = 130;
        // ScreenHeight / 55 is integer division, so the step is whole pixels and does not scale
        // with frame time.
        banana1.setPosition(Ban1xPos, banana1.getY() - ScreenHeight / 55);


        // Check if the sprite has fallen off the bottom of the screen
        if (banana1.getY() <= -deltaY) {
            // Reset the sprite's position to the top of the screen
            banana1.setY(ScreenHeight);
            // Clearing the flag makes the next call choose a new column; a caught banana, moved to
            // y = -500, takes this branch on its next step and so reappears at the top at once.
            Ban1countDown = 0;
        }
    }

    /**
     * Subtracts the growing timer, not a single frame's time, from the countdown, so the drain
     * speeds up: after n frames of length dt it totals about dt * n * n / 2. With the reload of
     * 320 at 60 fps that is about 196 frames, roughly 3.3 s between spawns, while the grenade
     * falls ScreenHeight / 100 px per call.
     */
    public void renderGren1Fall(float timer, Sprite fallingSprite) {
        int ScreenWidth = Gdx.graphics.getWidth();
        int ScreenHeight = Gdx.graphics.getHeight();

        Gren1countDown -= timer;

        if (Gren1countDown <= 0) {
            Gren1xPos = random.nextInt(ScreenWidth - 100);

            grenade1.setX(Gren1xPos);
            grenade1.setY(ScreenHeight);
            // Adding rather than assigning keeps any overshoot below 0, and zeroing the timer
            // restarts the accelerating drain for the next cycle.
            Gren1countDown += 320f;
            Gren1timer = 0.0f;

        } else {
            // This uses the stored Gren1xPos rather than getX, so the column chosen at spawn holds
            // for the whole fall.
            grenade1.setPosition(Gren1xPos, grenade1.getY() - ScreenHeight / 100);
            // Update the sprite's position
        }
    }

    /**
     * Same countdown scheme as renderGren1Fall, with a reload of 810 (about 5.2 s at 60 fps) and a
     * slower step of ScreenHeight / 130 px, 14 px on a 1920-tall screen. Nothing here checks the
     * bottom edge, so the branch keeps moving below the screen until the countdown respawns it.
     */
    public void renderBranch1Fall(float timer, Sprite fallingSprite) {
        int ScreenWidth = Gdx.graphics.getWidth();
        int ScreenHeight = Gdx.graphics.getHeight();

        Branch1countDown -= timer;

        if (Branch1countDown <= 0) {
            Branch1xPos = random.nextInt(ScreenWidth - 100);
            branch1.setX(Branch1xPos);

            branch1.setY(ScreenHeight);
            Branch1countDown += 810f;
            Branch1timer = 0.0f;

        } else {
            branch1.setPosition(Branch1xPos, branch1.getY() - ScreenHeight / 130);
        }
    }

    /**
     * Nuke 1 follows the same scheme, with a reload of 630 (about 4.6 s at 60 fps) and a step of
     * ScreenHeight / 130 px.
     */
    public void renderNuke1Fall(float timer, Sprite fallingSprite) {
        int ScreenWidth = Gdx.graphics.getWidth();
        int ScreenHeight = Gdx.graphics.getHeight();

        Nuke1countDown -= timer;

        if (Nuke1countDown <= 0) {
            Nuke1xPos = random.nextInt(ScreenWidth - 100);
            nuke1.setX(Nuke1xPos);

            nuke1.setY(ScreenHeight);
            Nuke1countDown += 630f;
            Nuke1timer = 0.0f;
        } else {
            nuke1.setPosition(Nuke1xPos, nuke1.getY() - ScreenHeight / 130);
        }
    }


    /**
     * Same timed scheme with a reload of 290 (about 3.1 s at 60 fps) and the faster banana step of
     * ScreenHeight / 55 px; a caught banana 2 stays below the screen until this countdown respawns
     * it.
     */
    public void renderBan2Fall(float timer, Sprite fallingSprite) {
        int ScreenWidth = Gdx.graphics.getWidth();
        int ScreenHeight = Gdx.graphics.getHeight();

        Ban2countDown -= timer;

        if (Ban2countDown <= 0) {
            Ban2xPos = random.nextInt(ScreenWidth - 100);
            banana2.setX(Ban2xPos);

            banana2.setY(ScreenHeight);
            Ban2countDown += 290f;
            Ban2timer = 0.0f;

        } else {
            banana2.setPosition(Ban2xPos, banana2.getY() - ScreenHeight / 55);
        }
    }

    /**
     * Grenade 2: reload 420, about 3.7 s per cycle at 60 fps, with a step of ScreenHeight / 100
     * px.
     */
    public void renderGren2Fall(float timer, Sprite fallingSprite) {
        int ScreenWidth = Gdx.graphics.getWidth();
        int ScreenHeight = Gdx.graphics.getHeight();

        Gren2countDown -= timer;

        if (Gren2countDown <= 0) {
            Gren2xPos = random.nextInt(ScreenWidth - 100);
            grenade2.setX(Gren2xPos);

            grenade2.setY(ScreenHeight);
            Gren2countDown += 420f;
            Gren2timer = 0.0f;
        } else {
            grenade2.setPosition(Gren2xPos, grenade2.getY() - ScreenHeight / 100);
        }
    }

    /**
     * Branch 2: reload 740, about 5.0 s per cycle at 60 fps, with a step of ScreenHeight / 130 px.
     */
    public void renderBranch2Fall(float timer, Sprite fallingSprite) {
        int ScreenWidth = Gdx.graphics.getWidth();
        int ScreenHeight = Gdx.graphics.getHeight();

        Branch2countDown -= timer;

        if (Branch2countDown <= 0) {
            Branch2xPos = random.nextInt(ScreenWidth - 100);
            branch2.setX(Branch2xPos);

            branch2.setY(ScreenHeight);
            Branch2countDown += 740f;
            Branch2timer = 0.0f;

        } else {
            branch2.setPosition(Branch2xPos, branch2.getY() - ScreenHeight / 130);
        }
    }

    /**
     * Nuke 2: reload 410, about 3.7 s per cycle at 60 fps, with a step of ScreenHeight / 130 px.
     */
    public void renderNuke2Fall(float timer, Sprite fallingSprite) {
        int ScreenWidth = Gdx.graphics.getWidth();
        int ScreenHeight = Gdx.graphics.getHeight();

        Nuke2countDown -= timer;

        if (Nuke2countDown <= 0) {
            Nuke2xPos = random.nextInt(ScreenWidth - 100);
            nuke2.setX(Nuke2xPos);

            nuke2.setY(ScreenHeight);
            Nuke2countDown += 410f;
            Nuke2timer = 0.0f;
        } else {
            nuke2.setPosition(Nuke2xPos, nuke2.getY() - ScreenHeight / 130);
        }
    }


    /**
     * Banana 3: reload 230, about 2.8 s per cycle at 60 fps, the shortest of the timed items, with
     * a step of ScreenHeight / 55 px.
     */
    public void renderBan3Fall(float timer, Sprite fallingSprite) {
        int ScreenWidth = Gdx.graphics.getWidth();
        int ScreenHeight = Gdx.graphics.getHeight();

        Ban3countDown -= timer;

        if (Ban3countDown <= 0) {
            Ban3xPos = random.nextInt(ScreenWidth - 100);
            banana3.setX(Ban3xPos);

            banana3.setY(ScreenHeight);
            Ban3countDown += 230f;
            Ban3timer = 0.0f;
        } else {
            banana3.setPosition(Ban3xPos, banana3.getY() - ScreenHeight / 55);
        }
    }

    /**
     * Grenade 3: reload 340, about 3.4 s per cycle at 60 fps, with a step of ScreenHeight / 100
     * px.
     */
    public void renderGren3Fall(float timer, Sprite fallingSprite) {
        int ScreenWidth = Gdx.graphics.getWidth();
        int ScreenHeight = Gdx.graphics.getHeight();

        Gren3countDown -= timer;

        if (Gren3countDown <= 0) {
            Gren3xPos = random.nextInt(ScreenWidth - 100);
            grenade3.setX(Gren3xPos);

            grenade3.setY(ScreenHeight);
            Gren3countDown += 340f;
            Gren3timer = 0.0f;
        } else {
            grenade3.setPosition(Gren3xPos, grenade3.getY() - ScreenHeight / 100);
        }
    }

    /**
     * Branch 3: reload 720, about 4.9 s per cycle at 60 fps, with a step of ScreenHeight / 130 px.
     */
    public void renderBranch3Fall(float timer, Sprite fallingSprite) {
        int ScreenWidth = Gdx.graphics.getWidth();
        int ScreenHeight = Gdx.graphics.getHeight();

        Branch3countDown -= timer;

        if (Branch3countDown <= 0) {
            Branch3xPos = random.nextInt(ScreenWidth - 100);
            branch3.setX(Branch3xPos);

            branch3.setY(ScreenHeight);
            Branch3countDown += 720f;
            Branch3timer = 0.0f;
        } else {
            branch3.setPosition(Branch3xPos, branch3.getY() - ScreenHeight / 130);
        }
    }

    /**
     * Banana 4: reload 300, about 3.2 s per cycle at 60 fps, with a step of ScreenHeight / 55 px.
     */
    public void renderBan4Fall(float timer, Sprite fallingSprite) {
        int ScreenWidth = Gdx.graphics.getWidth();
        int ScreenHeight = Gdx.graphics.getHeight();

        Ban4countDown -= timer;

        if (Ban4countDown <= 0) {
            Ban4xPos = random.nextInt(ScreenWidth - 100);
            banana4.setX(Ban4xPos);

            banana4.setY(ScreenHeight);
            Ban4countDown += 300f;
            Ban4timer = 0.0f;
        } else {
            banana4.setPosition(Ban4xPos, banana4.getY() - ScreenHeight / 55);
        }
    }

    /**
     * Nuke 3: reload 960, about 5.7 s per cycle at 60 fps, with a step of ScreenHeight / 130 px.
     */
    public void renderNuke3Fall(float timer, Sprite fallingSprite) {
        int ScreenWidth = Gdx.graphics.getWidth();
        int ScreenHeight = Gdx.graphics.getHeight();

        Nuke3countDown -= timer;

        if (Nuke3countDown <= 0) {
            Nuke3xPos = random.nextInt(ScreenWidth - 100);
            nuke3.setX(Nuke3xPos);

            nuke3.setY(ScreenHeight);
            Nuke3countDown += 960f;
            Nuke3timer = 0.0f;
        } else {
            nuke3.setPosition(Nuke3xPos, nuke3.getY() - ScreenHeight / 130);
        }
    }

    /**
     * Banana 5: reload 540, about 4.2 s per cycle at 60 fps, with a step of ScreenHeight / 55 px.
     */
    public void renderBan5Fall(float timer, Sprite fallingSprite) {
        int ScreenWidth = Gdx.graphics.getWidth();
        int ScreenHeight = Gdx.graphics.getHeight();

        Ban5countDown -= timer;

        if (Ban5countDown <= 0) {
            Ban5xPos = random.nextInt(ScreenWidth - 100);
            banana5.setX(Ban5xPos);

            banana5.setY(ScreenHeight);
            Ban5countDown += 540f;
            Ban5timer = 0.0f;
        } else {
            banana5.setPosition(Ban5xPos, banana5.getY() - ScreenHeight / 55);
        }
    }

    /**
     * Branch 4: reload 1120, about 6.1 s per cycle at 60 fps, the longest, with a step of
     * ScreenHeight / 130 px; it only appears after 500 s.
     */
    public void renderBranch4Fall(float timer, Sprite fallingSprite) {
        int ScreenWidth = Gdx.graphics.getWidth();
        int ScreenHeight = Gdx.graphics.getHeight();

        Branch4countDown -= timer;

        if (Branch4countDown <= 0) {
            Branch4xPos = random.nextInt(ScreenWidth - 100);
            branch4.setX(Branch4xPos);

            branch4.setY(ScreenHeight);
            Branch4countDown += 1120f;
            Branch4timer = 0.0f;
        } else {
            branch4.setPosition(Branch4xPos, branch4.getY() - ScreenHeight / 130);
        }
    }

    /**
     * Frees the font and the seven textures, which also covers every Sprite built on them; update
     * calls it right after switching to GameOver.
     */
    @Override
    public void dispose() {
        font.dispose();
        banana.dispose();
        nuke.dispose();
        grenade.dispose();
        branch.dispose();
        img.dispose();
        heart.dispose();
        bush.dispose();
    }

    /**
     * Key events are not used; returning false leaves them unhandled.
     */
    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    /**
     * A touch moves the player's centre to the touch x at once; y is ignored, so the player only
     * moves sideways. Returning true marks the event as handled.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        sprite.setCenterX(screenX);

        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    /**
     * Dragging keeps the player centred under the finger, by the same rule as touchDown.
     */
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        sprite.setCenterX(screenX);
        return true;
    }

    /**
     * Mouse movement and scrolling are ignored and reported as unhandled.
     */
    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }
}
