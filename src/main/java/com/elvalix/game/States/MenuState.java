/*
 * Builds the title screen. The constructor reads the stored high score, scales the font, loads
 * five textures and places their sprites as fractions of the screen size, then takes over input.
 * render clears the screen and draws the high score text and the sprites in a fixed order, so the
 * title is drawn last and on top. Only a touch on the play button leaves this screen, by setting a
 * new PlayState and then disposing the font and textures.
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

public class MenuState extends State implements InputProcessor {
    Preferences prefs = Gdx.app.getPreferences("My Preferences");
    int highScore= prefs.getInteger("score",0);
    int ScreenWidth= Gdx.graphics.getWidth();
    int ScreenHeight= Gdx.graphics.getHeight();
    private BitmapFont font = new BitmapFont(Gdx.files.internal("new2.fnt"), false);

    private Texture playBtn,Fb,Monkeyim,Titleim,Slog;


    private Sprite butSprite,FBSprite,Monkey,Title,Slogan;
    public MenuState(GameStateManager gsm){
        super(gsm);

        // scale adds to the current scale: a wide screen gets 2, a narrow one 1.01, and a width of
        // exactly 1000 stays at 1.
        if (ScreenWidth>1000){
            font.getData().scale(1f);
        }
        else if (ScreenWidth<1000){
            font.getData().scale(0.01f);
        }
        playBtn = new Texture("PlayButton.png");
        Fb = new Texture("fff.png");
        Monkeyim = new Texture("monk.png");
        Titleim = new Texture("title.png");
        Slog = new Texture("slog.png");
        butSprite = new Sprite(playBtn);
        FBSprite= new Sprite(Fb);
        Monkey= new Sprite(Monkeyim);
        Title= new Sprite(Titleim);
        Slogan= new Sprite(Slog);
        Title.setSize((ScreenWidth*0.8f),ScreenWidth/5);
        // At 1080x1920 the title is 864x216 at x=108, y=192*7.5=1440; ScreenHeight/10 is integer
        // division.
        Title.setPosition(ScreenWidth/2-Title.getWidth()/2,(ScreenHeight/10)*7.5f);
        butSprite.setSize(ScreenWidth/1.7f,ScreenWidth/3);
        // ScreenHeight/13 truncates, giving for example 147 at a height of 1920.
        butSprite.setPosition(ScreenWidth/2-butSprite.getWidth()/2, ScreenHeight/13);
        Monkey.setSize(ScreenWidth/3, (ScreenWidth/3)*1.05f);
        FBSprite.setSize(ScreenWidth/3, ScreenWidth/3);
        // The right edge of FBSprite sits on the screen centre: at width 1080 it spans x=180 to
        // 540.
        FBSprite.setPosition(ScreenWidth/2-FBSprite.getWidth(),(ScreenHeight/10)*5.5f);
        // Shifted half a FBSprite width right of centre, so the monkey starts where FBSprite ends,
        // at x=540 for width 1080; this reads FBSprite's size, so FBSprite must be sized first.
        Monkey.setPosition(ScreenWidth/2-Monkey.getWidth()/2+FBSprite.getWidth()/2,(ScreenHeight/10)*5.5f);
        Slogan.setSize(ScreenWidth*0.8f,ScreenWidth/4);
        // Relies on Monkey's y being set first; at 1080x1920 this puts the slogan at
        // 1056*0.72≈760.
        Slogan.setPosition(ScreenWidth/2-Slogan.getWidth()/2,Monkey.getY()*0.72f);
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
        // Placed just above the play button: at 1080x1920, 1920/11=174 plus 360*1.4=504 gives
        // y=678.
        font.draw(sb, "High Score : "+ Integer.toString(highScore), 20, (ScreenHeight/11)+ (butSprite.getHeight()* 1.4f));
        FBSprite.draw(sb);
        Slogan.draw(sb);
        butSprite.draw(sb);
        Monkey.draw(sb);
        Title.draw(sb);
        sb.end();
    }

    @Override
    public void dispose() {
       font.dispose();
        playBtn.dispose();
        Fb.dispose();
        Monkeyim.dispose();
        Titleim.dispose();
        Slog.dispose();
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
            gsm.set(new PlayState(gsm));
            dispose();
        } else if (FBSprite.getBoundingRectangle().contains(screenX, Gdx.graphics.getHeight() - screenY)) {
        }

        // Every touch is reported as handled, even one that hits no sprite.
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
