/*
 * Draws up to three straight line segments and a bomb explosion animation. A caller starts a
 * timer, and while it runs update keeps the view visible. When the timer runs out, the view hides
 * and clears the bomb position lists held in Play. render draws each non-null segment among the
 * first three slots as a 6-pixel-wide rectangle, and after each segment draws one animation frame
 * at every bomb position.
 */
package com.drabeza.board.view;

import com.drabeza.board.controller.Play;
import com.drabeza.board.model.Asset;
import com.drabeza.board.model.Line;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Lines {
    private Line[] lines;
    private TextureAtlas ui;
    private TextureRegion pixel;
    private float timer = 0.0F;
    private boolean visible = true;
    /**
     * Static, so every instance shares these frames and each constructor rebuilds them from the
     * bomb atlas regions "01" to "23".
     */
    public static Sprite[] bombAnimation = new Sprite[23];
    TextureAtlas atlas ;
    int bombDelayCnt;
    private Texture Lineviews;
    private boolean isDrawBombAnimation = false;
    int bombCnt = 0;
    /**
     * When non-null, the lines array needs at least three slots, because render reads indexes 0, 1
     * and 2.
     */
    public Lines(Asset asset, Line[] lines) {
        this.lines = lines;
        this.ui = asset.getManager().get("gfx/ui.pack", TextureAtlas.class);
        this.pixel = this.ui.findRegion("pixel");


            atlas =  asset.getManager().get("gfx/bomb.txt", TextureAtlas.class);
            String bombFrameNames[] = new String[] {"01","02","03","04","05","06","07","08","09","10","11","12","13","14","15","16","17","18","19","20","21","22","23"};
            for(int i=0; i < bombAnimation.length; i++){
                bombAnimation[i]= atlas.createSprite(bombFrameNames[i]);
                bombAnimation[i].setSize(1066, 1066);
            }

        Lineviews= asset.getManager().get("liness.png", Texture.class);

    }

    /**
     * Only a positive timer does anything. On the frame where it drops to zero or below, the view
     * hides and Play.bombX and Play.bombY are emptied, so no bombs draw until new positions are
     * added.
     */
    public void update(float delta) {
        if (this.timer > 0.0F) {
            this.visible = true;
            this.timer-= delta;
            if (this.timer <= 0.0F) {
                this.visible = false;
                Play.bombX.clear();
                Play.bombY.clear();
            }
        }

    }

    public void render(SpriteBatch spriteBatch){

        if (this.visible && this.lines != null) {
            if (this.lines[0] != null) {
                System.out.println("=====>>>>>LINE1====>>");
                this.drawLine(this.lines[0], spriteBatch);
            }
            if (this.lines[1] != null) {
                System.out.println("=====>>>>>LINE2====>>");
                this.drawLine(this.lines[1], spriteBatch);
            }
            if (this.lines[2] != null) {
                System.out.println("=====>>>>>LINE3====>>");
                this.drawLine(this.lines[2], spriteBatch);
            }
        }
    }

    /**
     * Only vertical or horizontal segments draw anything; any other segment draws no rectangle and
     * no bombs. For p1 (100,400) and p2 (100,200), the rectangle sits at x 97, y 200 and is 6 wide
     * and 200 high, centred on x 100.
     */
    private void drawLine(Line line, SpriteBatch spriteBatch) {

            Vector2 p1 = line.p1;
            Vector2 p2 = line.p2;
            if (p1.x == p2.x) {
                if (p1.y > p2.y) {
                    spriteBatch.draw(this.pixel, p2.x - 3.0F, p2.y, 6.0F, p1.y - p2.y);
                    showBombAnimation(spriteBatch);
                } else {
                    spriteBatch.draw(this.pixel, p1.x - 3.0F, p1.y, 6.0F, p2.y - p1.y);
                    showBombAnimation(spriteBatch);
                }

            } else if (p1.y == p2.y) {
                if (p1.x > p2.x) {
                    spriteBatch.draw(this.pixel, p2.x, p2.y - 3.0F, p1.x - p2.x, 6.0F);
                    showBombAnimation(spriteBatch);
                } else {
                    spriteBatch.draw(this.pixel, p1.x, p1.y - 3.0F, p2.x - p1.x, 6.0F);
                    showBombAnimation(spriteBatch);
                }
            }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }


    public float getTimer() {
        return timer;
    }

    public void setTimer(float timer) {
        this.timer = timer;
    }

    /**
     * Each bomb position gets the current frame at 300 by 300 with its lower-left corner at that
     * point, and then the frame counter advances. Several bombs in one call therefore show
     * successive frames, and a render with three segments advances the counter three times per
     * bomb. bombCnt cycles from 0 to 18. Play.bombY must hold at least as many entries as
     * Play.bombX.
     */
    void  showBombAnimation(SpriteBatch sb){

        for(int i= 0 ; i< Play.bombX.size(); i++) {

            bombAnimation[bombCnt].setPosition(Play.bombX.get(i),Play.bombY.get(i));
            bombAnimation[bombCnt].setSize(300, 300);
            bombAnimation[bombCnt].draw(sb);
            bombDelayCnt++;
            if (bombDelayCnt==1){
                bombDelayCnt = 0;
                System.out.println("=====>>BombCNT===>>"+bombCnt);
                bombCnt++;
            }
            if (bombCnt==19){
                bombCnt = 0;
                isDrawBombAnimation = false;
            }
        }
    }

}
