/*
 * Shows the end-of-level result: a complete or failed title, a star image picked by the stars
 * count, the score, and four buttons. Each construction also sends one Message with what = 1 to
 * the Android launcher's static handler. handler maps taps to 0 for close, 1 for next, 2 for
 * reset, 3 for menu and -1 for none. Next only counts on a win.
 */
package com.drabeza.board.dialog;

import android.os.Message;

import com.drabeza.board.AndroidLauncher;
import com.drabeza.board.AnimalConnect;
import com.drabeza.board.view.Button;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

public class Complete {

    private TextureAtlas ui, frames;

    private BitmapFont font;

    private Button btnext;

    private Button btmenu;

    private Button btclose;

    private Button btreset;

    private TextureRegion frame, complete, star, score;

    private boolean win;

    private int stars, scores;

    public Complete(AnimalConnect game, boolean win, int scores, int stars){
        this.win = win;
        this.stars = stars;
        this.scores = scores;
        ui = game.asset.getManager().get("gfx/ui.pack", TextureAtlas.class);
        font = game.asset.getManager().get("font.fnt", BitmapFont.class);
        frames = game.asset.getManager().get("gfx/frames.pack", TextureAtlas.class);
        if(win)
         complete = ui.findRegion("complete");
        else complete = ui.findRegion("failed");
        // Star art is looked up by name, so stars 2 reads region "stars2"; a count with no
        // matching region makes findRegion return null.
        star = frames.findRegion("stars"+String.valueOf(stars));
        this.score = ui.findRegion("score");
        btnext = new Button(600, 112, 100, 100, ui.findRegion("btnext"), ui.findRegion("btnext"));
        btmenu = new Button(720, 112, 100, 100, ui.findRegion("btmenu"), ui.findRegion("btmenu"));
        btclose = new Button(848, 576, 95, 95, ui.findRegion("btclose"), ui.findRegion("btclose"));
        btreset = new Button(480, 112, 100, 100, ui.findRegion("btreset"), ui.findRegion("btreset"));
        frame = frames.findRegion("frameh");
        System.out.println("=====>>>>COMPLETER===>>>>");
        Message message = new Message();
        message.what = 1;
        AndroidLauncher.handler.sendMessage(message);

    }

    public int handler(float x, float y){
        if(btclose.contain(x, y)){
            return 0;
        }
        if(btnext.contain(x, y)){
            // On a loss, a tap on next is not taken here. It falls through to the checks below,
            // which return -1 unless another button also contains the point.
            if(win){
                return 1;
            }
        }
        if(btreset.contain(x, y)){
            return 2;
        }
        if(btmenu.contain(x, y)){
            return 3;
        }
        return -1;
    }

    public void render(SpriteBatch batch){
        batch.setColor(1f, 1f, 1f, 1f);
        batch.draw(frame, 345, 45, 600, 680);
        batch.draw(complete, 550, 606, 190, 58);
        batch.draw(star, 500, 406, 300, 150);
        batch.draw(score, 590, 332, 120, 60);
        // Scale and color are set on every render because the font comes from the shared asset
        // manager and other dialogs change them.
        font.getData().setScale(1.5f);
        font.setColor(Color.valueOf("ffffcc"));
        font.draw(batch, String.valueOf(scores), 500, 320, 300, Align.center, true);
        // Next is faded to 0.6 alpha on a loss to match handler ignoring it. Alpha is restored
        // straight after, so reset, menu and close draw opaque.
        if(!win){
            batch.setColor(1f, 1f, 1f, 0.6f);
        }
        btnext.render(batch);
        if(!win){
            batch.setColor(1f, 1f, 1f, 1f);
        }
        btreset.render(batch);
        btmenu.render(batch);
        btclose.render(batch);
    }
}
