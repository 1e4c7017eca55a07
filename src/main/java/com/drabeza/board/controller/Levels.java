/*
 * Shows the level-select screen. The constructor loads textures from the shared asset manager,
 * totals the stored scores and builds 28 pages of 36 level cells. Each render frame first handles
 * input, then updates the camera and coin button, then draws. At most one entry of ons marks the
 * visible page: the arrow buttons move that mark, and a touch on an unlocked cell of that page
 * opens Play for its level. While the Difficulty or Gallery dialog is visible, it takes every
 * touch and back press before the screen does.
 */
package com.drabeza.board.controller;

import com.drabeza.board.AnimalConnect;
import com.drabeza.board.dialog.Difficulty;
import com.drabeza.board.dialog.Gallery;
import com.drabeza.board.view.Button;
import com.drabeza.board.view.Cell;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class Levels implements Screen {
    private AnimalConnect game;
    private Difficulty mode;
    private int total;
    /**
     * One flag per page, at most one of them true; the marked page is the only one drawn and the
     * only one whose cells take touches.
     */
    private boolean[] ons;
    private TextureAtlas ui;
    private BitmapFont font;
    private OrthographicCamera camera= new OrthographicCamera();
    private Viewport viewport = new FitViewport(1280,800,camera);
    private Gallery gallery;
    private TextureAtlas frames;
    private TextureRegion pad,panel,background;
    private Button btcoin,btmenu,btsetting,btprev,btnext;
    private Texture bgs;
    private Cell[][]pages;
    private long score;
    public Levels(AnimalConnect g)
    {   game=g;
        viewport.apply();
        camera.position.set(camera.viewportWidth/2,camera.viewportHeight/2,0);
        ui=g.asset.getManager().get("gfx/ui.pack",TextureAtlas.class);
        font=g.asset.getManager().get("font.fnt",BitmapFont.class);
        frames=g.asset.getManager().get("gfx/frames.pack",TextureAtlas.class);
        pad=ui.findRegion("pad");
        panel=frames.findRegion("panel");
        background=frames.findRegion("background");
        bgs=g.asset.getManager().get("gfx/bgs.png",Texture.class);
        btcoin=new Button(95,727,65,65,ui.findRegion("coin"),ui.findRegion("coin"));
        btmenu=new Button(1118,690,95,95,ui.findRegion("btmenu2"),ui.findRegion("btmenu2"));
        btsetting=new Button(1000,690,95,95,ui.findRegion("btsetting2"),ui.findRegion("btsetting2"));
        btprev=new Button(5,285,100,125,ui.findRegion("arrowleft"),ui.findRegion("arrowleft"));
        btnext=new Button(1200,285,100,125,ui.findRegion("arrowright"),ui.findRegion("arrowright"));
        int i=1;
        score=0;
        // Adds the stored scores of levels 1 to 990 once; the total is not recomputed while this
        // screen lives and is drawn in the top pad.
        for(;i<=990;i++)
        {score+=g.stored.getScore(i);}
        total=28;
        ons=new boolean[total];
        // 28 pages of 36 cells give 1008 cells, numbered 1 to 1008 in order.
        pages=new Cell[total][36];
        // each page is a 9x4 grid of level cells
        for(int j=0;j<total;j++)
        {
            for(int k=0;k<36;k++)
            {
                // Column k%9 steps x by 125, and row k/9 steps y down by 155 from the top; for
                // k=10, x=88+125=213 and y=800-(285+155)=360.
                int x=88+125*(k%9);
                int y=800-(285+155*(k/9));
                // Level numbers run on across pages, so page 1, slot 0 is level 37.
                pages[j][k]=new Cell(g,x,y,110,155,j*36+k+1);
            }

           ons[j]=false;
        }
       // show the page holding the last unlocked level
       for(i=989;i>=0;i--){
           int l=i/36;
           if(!pages[l][i%36].isLocked()){ons[l]=true;break;}
       }
        gallery=new Gallery(g);
        mode=new Difficulty(g);
        // On first launch the coin button is hinted and the Difficulty dialog opens; the flag is
        // then cleared so this happens once.
        if(game.stored.isFirstTime()){btcoin.setHinted(true);mode.setVisible(true);game.stored.setFirstTime(false);}
    }
    public void handler()
    {
        // Back or Escape closes Difficulty first, then Gallery, and returns to Menu only when
        // neither is open.
        if(Gdx.input.isKeyJustPressed(Input.Keys.BACK)||Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE))
        {if(mode.isVisible()){mode.setVisible(false);}
            else if(gallery.isVisible()){gallery.setVisible(false);}
            else {game.setScreen(new Menu(game));dispose();}}
        if(Gdx.input.justTouched()){
            // map the touch point from screen space into the 1280x800 world
            float x=(Gdx.input.getX()-viewport.getLeftGutterWidth())*(camera.viewportWidth/(Gdx.graphics.getWidth()-viewport.getLeftGutterWidth()*2));
            // Flips y, because touch y grows downward while world y grows upward, then removes the
            // bottom gutter and scales to 800 units.
            float y=(Gdx.graphics.getHeight()-Gdx.input.getY()-viewport.getBottomGutterHeight())*(camera.viewportHeight/(Gdx.graphics.getHeight()-viewport.getBottomGutterHeight()*2));
           // An open dialog takes the touch alone; the buttons and cells underneath never see it.
           if(mode.isVisible()){mode.handler(x,y);}
           else if(gallery.isVisible()){gallery.handler(x,y);}
           else
            {   if(btmenu.contain(x,y)){game.setScreen(new Menu(game));dispose();}
                else if(btsetting.contain(x,y)){mode.setVisible(true);}
                else if(btcoin.contain(x,y)){gallery.setVisible(true);btcoin.setHinted(false);}
                else
                {   if(btnext.contain(x,y))
                {
                    // Moves the mark one page forward and stops at the first hit, so each tap
                    // advances one page; on the last page, index 27, nothing changes.
                    for(int i=0;i<total;i++){ if(ons[i]&&i<total-1){ons[i+1]=true;ons[i]=false;break;}}
                }
                else if(btprev.contain(x,y))
                {
                    // Mirrors the forward step, moving backward with page 0 as the stop.
                    for(int i=0;i<total;i++){ if(ons[i]&&i>0){ons[i-1]=true;ons[i]=false;break;}}
                }
                else
                {for(int i=0;i<total;i++)
                {   if(ons[i])
                {
                    for(int k=0;k<36;k++)
                    {
                        // Locked cells ignore touches; a hit on an unlocked cell switches to Play
                        // for that cell's level.
                        if(pages[i][k].contain(x,y)&&!pages[i][k].isLocked())
                        {   game.setScreen(new Play(game,pages[i][k].getLevel()));
                            dispose();
                        }
                    }
                }
                }}}}
        }
    }
    public void update(float dt)
    {   camera.update();
        btcoin.update(dt);
    }
    @Override
    public void render(float delta) {
       handler();
        update(delta);
        Gdx.gl.glClearColor(0,0,0,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        // Sets 60 percent alpha on the batch while a dialog is open, so the screen drawn under it
        // appears faded.
        if(mode.isVisible()||gallery.isVisible()){game.batch.setColor(1,1,1,0.6f);}
        // Drawn 830 units tall, 30 more than the 800-unit world, so its top strip lies outside the
        // view.
        game.batch.draw(bgs,0,0,1280,830);
        game.batch.draw(panel,0,668,1280,132);
        game.batch.draw(pad,95,722,280,82);
        font.setColor(Color.valueOf("ffffcc"));
        font.getData().setScale(0.8f);
        // Centred in a 220-wide box starting at x 140, wrapping if too long.
        font.draw(game.batch,String.valueOf(score),140,782,220,Align.center,true);
       // Only the marked page's 36 cells are drawn.
       for(int i=0;i<total;i++) {
            if (ons[i]) {
                for (int k = 0; k < 36; k++)
                { pages[i][k].render(game.batch);}}}
        btcoin.render(game.batch);
        btmenu.render(game.batch);
        btsetting.render(game.batch);
        btnext.render(game.batch);
        btprev.render(game.batch);
        // Dialogs are drawn last so they sit over the buttons and cells.
        if(mode.isVisible()){mode.render(game.batch);}
        else if(gallery.isVisible()){gallery.render(game.batch);}
        game.batch.end();
    }

    @Override
    public void resize(int width, int height) {
        viewport.update(width,height);
    }

    @Override
    public void pause() {
        // With music enabled, pausing calls playMusic with false and 0 and resuming calls it with
        // true and 0.5f; with music off, neither call is made.
        if(game.stored.hasMusic())
        game.audio.playMusic(false,0);
    }

    @Override
    public void resume() {
        if(game.stored.hasMusic())
        game.audio.playMusic(true,0.5f);
    }

    @Override
    public void hide() {

    }

    @Override
    public void show() {

    }

    @Override
    public void dispose() {

    }
}
