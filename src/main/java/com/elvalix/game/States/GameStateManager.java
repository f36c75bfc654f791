package com.elvalix.game.States;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Stack;

/**
 * The stack of screens. Only the top one is updated and rendered.
 */
public class GameStateManager {
    Stack<State> states = new Stack<State>();

    public void push(State state) {
        states.push(state);
    }

    /**
     * Replaces the top state. The caller disposes the old one itself, right after this call.
     */
    public void set(State state) {
        states.pop();
        states.push(state);
    }

    public void update(float dt) {
        states.peek().update(dt);
    }

    public void render(SpriteBatch sb) {
        states.peek().render(sb);
    }
}
