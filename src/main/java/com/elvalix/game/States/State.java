package com.elvalix.game.States;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A screen of the game. The GameStateManager updates and renders the one on top each frame.
 */
public abstract class State {
    protected GameStateManager gsm;

    protected State(GameStateManager gsm) {
        this.gsm = gsm;
    }

    protected abstract void handleInput();

    public abstract void update(float dt);

    public abstract void render(SpriteBatch sb);

    public abstract void dispose();
}
