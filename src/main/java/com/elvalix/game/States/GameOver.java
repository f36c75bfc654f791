/*
 * Shows the end-of-round screen. The constructor reads the stored high score, sizes the font and
 * places a menu button with a play button below it, then makes itself the input processor. render
 * draws both scores and both buttons each frame, taking the current score from the static
 * PlayState.CurrentScore. A touch on either button swaps in a new state through gsm.set and then
 * frees this screen's font and textures.
 */
package com.elvalix.game.States;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class GameOver extends State implements InputProcessor {
    Preferences prefs = Gdx.app.getPreferences("My Preferences");
    /**
     * Read once when the screen is built, from key "score" with 0 when it is absent, so a later
     * write is not shown until a new GameOver is created.
     */
    int highScore= prefs.getInteger("score",0);
    private BitmapFont font = new BitmapFont(Gdx.files.internal("new2.fnt"), false);
    int ScreenWidth= Gdx.graphics.getWidth();
    int ScreenHeight= Gdx.graphics.getHeight();

    private Texture playBtn,menuBtn;


    private Sprite butSprite,menuSprite;
    public GameOver (GameStateManager gsm){
        super(gsm);

        // BitmapFontData.scale adds to the current scale, so a wide screen ends at 2.3 and a
        // narrow one at 1.01; a width of exactly 1000 takes neither branch and keeps scale 1.
        if (ScreenWidth>1000){
            font.getData().scale(1.3f);
        }
        else if (ScreenWidth<1000){
            font.getData().scale(0.01f);
        }
        playBtn = new Texture("PlayButton.png");
        menuBtn = new Texture("menubut.png");

        butSprite = new Sprite(playBtn);
        menuSprite= new Sprite(menuBtn);


        menuSprite.setSize(ScreenWidth/1.7f,ScreenWidth/3);
        // For a 1080x1920 screen the menu button is about 635x360 at x≈222, y=960; ScreenHeight/6
        // is integer division done before the multiply.
        menuSprite.setPosition(ScreenWidth/2-menuSprite.getWidth()/2, (ScreenHeight/6)*3);


        butSprite.setSize(ScreenWidth/1.7f,ScreenWidth/3);
        // Placed one menu-button height plus 20 pixels below the menu button, so at 1080x1920 its
        // y is 960-360-20=580.
        butSprite.setPosition(ScreenWidth/2-butSprite.getWidth()/2,(menuSprite.getY()-menuSprite.getHeight()-20));


        Gdx.input.setInputProcessor(this);

    }

    @Override
    public void handleInput() {

    }

    @Override
    public void update(float dt) {
        handleInput();
    }

    @Override
    public void render(SpriteBatch sb) {
        Gdx.gl.glClearColor(0.2f, 0.2f, 0.4f, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        sb.begin();
        if (ScreenWidth>1000){
            // At 1080x1920 the high score sits at y=464, below the play button's bottom edge, and
            // the score at 960*1.2+360=1512, above the menu button.
            font.draw(sb, "High Score: " + Integer.toString(highScore), 20, butSprite.getY() *0.8f);
            font.draw(sb, "Score: "+PlayState.CurrentScore, 20, (menuSprite.getY()*1.2f)+menuSprite.getHeight());

        }
        else {
            font.draw(sb, "High Score: " + Integer.toString(highScore), 20, butSprite.getY() *0.8f);
            font.draw(sb, "Score: "+PlayState.CurrentScore, 20, (menuSprite.getY()*1.2f)+menuSprite.getHeight());

        }

        butSprite.draw(sb);
        menuSprite.draw(sb);
        sb.end();
    }

    @Override
    public void dispose() {
        font.dispose();
        playBtn.dispose();
        menuBtn.dispose();

    }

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

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // touch y counts from the top, sprite y from the bottom
        if (butSprite.getBoundingRectangle().contains(screenX, Gdx.graphics.getHeight()-screenY)) {
            // The new state is set first, and its constructor takes over input; only then does
            // this screen free its own resources.
            gsm.set(new PlayState(gsm));
            dispose();
        }
        if (menuSprite.getBoundingRectangle().contains(screenX, Gdx.graphics.getHeight()-screenY)) {
            gsm.set(new MenuState(gsm));
            dispose();
        }

        // Every touch is reported as handled, whether or not it hit a button.
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }
}
