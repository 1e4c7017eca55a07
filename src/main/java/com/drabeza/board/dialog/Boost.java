/*
 * Builds and draws the dialog that announces a boost won during play, and reports which of its two
 * buttons was tapped. The constructor picks the visuals from bonus: below 10 it uses a looping
 * two-frame candy animation, otherwise a Gem with color index bonus - 10. It then builds the
 * caption once through genString. Callers drive it each frame with update, then render, and pass
 * taps to handler. The combo caption depends on the difficulty mode kept in game.stored.
 */
package com.drabeza.board.dialog;

import com.drabeza.board.AnimalConnect;
import com.drabeza.board.view.Button;
import com.drabeza.board.view.Gem;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class Boost {

    private Button btboost;

    private Button btclose;

    private AnimalConnect game;

    private Animation<TextureRegion> animation;

    private Array<TextureRegion> candies;

    private Gem gem;

    private TextureAtlas ui, frames, elements;

    private BitmapFont font;

    private TextureRegion frame, boost;

    private String text;

    /**
     * bonus picks the kind of boost; time, score and hint are only the amounts quoted in the
     * caption for bonus 1, 2 and 3.
     */
    private int bonus, time, score, hint, order;

    /**
     * rowOrCol and order only affect the bonus 5 caption: true means a row, and order is
     * zero-based.
     */
    private boolean rowOrCol;

    /**
     * Elapsed seconds fed to the candy animation; update wraps it.
     */
    private float timer;

    public Boost(AnimalConnect game, int bonus, int time, int score, int hint, boolean rowOrCol ,int order){
        this.game = game;
        this.bonus = bonus;
        this.time =time;
        this.score = score;
        this.hint = hint;
        this.order = order;
        this.rowOrCol = rowOrCol;
        ui = game.asset.getManager().get("gfx/ui.pack", TextureAtlas.class);
        font = game.asset.getManager().get("font.fnt", BitmapFont.class);
        frames = game.asset.getManager().get("gfx/frames.pack", TextureAtlas.class);
        elements = game.asset.getManager().get("gfx/elements.pack", TextureAtlas.class);
        try {
            if(bonus < 10) {
                boost = ui.findRegion("boost");
                candies = new Array<>();
                candies.add(elements.findRegion("candy" + String.valueOf(bonus) + "a"));
                candies.add(elements.findRegion("candy" + String.valueOf(bonus) + "b"));
                // Each frame lasts 0.5 s, so the two candy frames cycle once per second when
                // render plays them looping.
                animation = new Animation(0.5f, candies);
            }else{
                boost = ui.findRegion("bonus");
                // Gem color comes from bonus - 10, so bonus 10 maps to gem index 0.
                gem = new Gem(game.asset, new Vector2(558, 355), new Vector2(160, 160), bonus - 10);
                gem.setBase(false);
            }
        }catch (Exception e){}
        // Must run after the gem is built, because for bonus 10 and above the caption is chosen
        // from the gem's color.
        genString();
        timer = 0;
        btboost = new Button(530, 204, 220, 100, ui.findRegion("btboost"), ui.findRegion("btreward"));
        if(bonus >= 10){
            btboost.setFlipped(true);
        }
        btclose = new Button(855, 520, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));
        frame = frames.findRegion("framew");
    }

    public void update(float delta){
        // The timer wraps to 0 once it reaches 1000, so the float never grows without bound. 1000
        // is a whole number of one-second animation cycles, so the frame sequence carries on
        // almost without a jump.
        if(timer < 1000){
            timer += delta;
        }else
        {
            timer = 0;
        }
        // Only gem boosts create a gem; candy boosts never assign it, so this guard keeps update
        // away from it.
        if(bonus >= 10){
            gem.update(delta);
        }
    }

    /**
     * Close is tested first; the result is 0 for close, 1 for the boost button and -1 for a tap on
     * neither.
     */
    public int handler(float x, float y){
        if(btclose.contain(x, y)){
            return 0;
        }
        if(btboost.contain(x, y)){
            return 1;
        }
        return -1;
    }

    public void render(SpriteBatch batch){
        batch.setColor(1f, 1f, 1f, 1f);
        batch.draw(frame, 340, 130, 600, 540);
        batch.draw(boost, 552, 560, 166, 50);
        if(bonus < 10){
            // Looping getKeyFrame turns the timer into a frame index: timer 1.3 gives (int)(1.3 /
            // 0.5) = 2, and 2 mod 2 = 0, which is the "a" frame.
            batch.draw(animation.getKeyFrame(timer, true), 578, 377, 120, 120);
        }else{
            gem.render(batch);
        }
        // Scale and color are set on every render because the same font object comes from the
        // asset manager and the other dialogs change it.
        font.getData().setScale(0.8f);
        font.setColor(Color.valueOf("ffff66"));
        if(bonus == 5){
            font.getData().setScale(0.75f);
        }
        // The caption wraps inside a 420-wide box starting at x 440 and is centred on x 650.
        font.draw(batch, text, 440, 364, 420, Align.center, true);
        btboost.render(batch);
        btclose.render(batch);
    }

    private void genString(){
        // Runs once in the constructor. Candy kinds 1 to 3 quote time, score and hint; kinds 4 to
        // 8 use fixed phrases, except 5 and 6, which depend on row/column and mode.
        if(bonus < 10) {
            switch (bonus) {
                case 1:
                    text = "You have +" + String.valueOf(time) + " seconds";
                    break;

                case 2:
                    text = "You have +" + String.valueOf(score) + " points";
                    break;

                case 3:
                    text = "You have +" + String.valueOf(hint) + " hints ";
                    break;

                case 4:

                    text = "Auto-complete one pair";
                    break;

                case 5:
                    if(rowOrCol) {
                        text = "Re-arrange " + genOrder(order) + " row ";
                    }else{
                        text = "Re-arrange " + genOrder(order) + " column";
                    }
                    break;

                case 6:
                    text = genComboText();
                    break;

                case 7:
                    text = "Re-arrange the board ";
                    break;

                case 8:
                    text = "Stop the shuffle  ";
                    break;
            }
        }else{
            // Any color other than blue, violet or green falls to the last branch and gets the
            // triple-score caption.
            if(gem.getColor() == Gem.COLOR.BLUE){
                text = "+500 extra points";
            }else if(gem.getColor() == Gem.COLOR.VIOLET){
                text = "Double x2 the score";
            }else if(gem.getColor() == Gem.COLOR.GREEN){
                text = "+1000 extra points";
            }else{
                text = "Triple x3 the score";
            }
        }
    }

    /**
     * Turns the zero-based order into an ordinal: 0 gives "1st", 2 gives "3rd", and 3 gives "4th".
     */
    private String genOrder(int order){
        if(order == 0)
            return "1st";
        if(order == 1)
            return "2nd";
        if(order == 2)
            return "3rd";
        return String.valueOf(order + 1) + "th";
    }

    private String genComboText(){
        // The combo amount follows the stored mode that Difficulty writes: 1 gives +10, 2 gives
        // +15, and 3 or any other value gives +20.
        switch (game.stored.getMode()){
            case 1:
                return "Combo +10 extra points";

            case 2:
                return "Combo +15 extra points";

            default:
                return "Combo +20 extra points";
        }
    }

}
