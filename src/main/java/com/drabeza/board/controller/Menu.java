/*
 * Runs the main menu screen. The constructor loads textures, builds five buttons and the Rating
 * and Setting dialogs, and uses a stored date to decide whether to offer the rating dialog. It
 * also starts music when enabled and posts a message to the launcher's handler. Each frame,
 * handler processes back presses and touches, giving an open dialog the input before the buttons;
 * the screen then draws the background, logo, buttons and any open dialog. Play moves to Levels,
 * and the leaderboard, achievement and share buttons act only through the optional connector.
 */
package com.drabeza.board.controller;

import android.os.Message;

import com.drabeza.board.AndroidLauncher;
import com.drabeza.board.AnimalConnect;
import com.drabeza.board.Listener;
import com.drabeza.board.dialog.Rating;
import com.drabeza.board.dialog.Setting;
import com.drabeza.board.view.Button;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.Random;

public class Menu implements Screen,Listener {
    private AnimalConnect game;
    private OrthographicCamera camera=new OrthographicCamera();
    private Viewport viewport=new FitViewport(1280,800,camera);
    private TextureRegion logo,background;
    private TextureAtlas ui;
    private TextureAtlas frames;
    private Button btplay, btleader,btachieve, btshare,btsetting;
    private Rating rating;
    private Setting setting;
    /**
     * Stays false unless at least three days have passed since the stored date; once they have, it
     * takes the stored rate flag.
     */
    private boolean rate;
    private Texture  bgs;
    public Menu(AnimalConnect g)
    {game=g;
        viewport.apply();
        camera.position.set(camera.viewportWidth/2,camera.viewportHeight/2,0);
        ui=g.asset.getManager().get("gfx/ui.pack",TextureAtlas.class);
        frames=g.asset.getManager().get("gfx/frames.pack",TextureAtlas.class);
        logo=frames.findRegion("linktwo");
        background=frames.findRegion("background");
        btplay=new Button(505,250,260,120,ui.findRegion("btplay"),ui.findRegion("btplay"));
        btshare=new Button(585,70,100,110,ui.findRegion("btshare"),ui.findRegion("btshare"));
        btleader=new Button(320,70,100,110,ui.findRegion("btleader"),ui.findRegion("btleader"));
        btachieve=new Button(495,70,100,110,ui.findRegion("btachieve"),ui.findRegion("btachieve"));
        btsetting=new Button(835,70,100,110,ui.findRegion("btsetting"),ui.findRegion("btsetting"));
        rating =new Rating(g);
        setting=new Setting(g,this);
        // offer the rating dialog only after three days
        long dt=3*24*60*60*1000;
        if(TimeUtils.timeSinceMillis(game.stored.getDate())>=dt)
        {rate=game.stored.isRate();}
        // setVisible is called only when a connector exists and reports itself connected.
        if(game.connector!=null)
         {if(game.connector.isConnected())
        {  rating.setVisible(rate);}}
        // Menu does not clear the first-time flag, so updateOldVersion runs each time a Menu is
        // built until Levels clears it.
        if(game.stored.isFirstTime()){updateOldVersion();}
        if(game.stored.hasMusic())
        game.audio.playMusic(true,0.5f);
        bgs=g.asset.getManager().get("gfx/bgs.png",Texture.class);
        // Android's Handler queues the message, so it is processed on that handler's looper
        // thread, not the render thread.
        Message msg=new Message();
        msg.what=2;
        AndroidLauncher.handler.sendMessage(msg);

    }
    public void update(float dt)
    {camera.update();}
    public void handler()
    {
        if(Gdx.input.isKeyJustPressed(Input.Keys.BACK)||Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE))
        {  if(rating.isVisible()){long date= TimeUtils.millis()+30L*24*60*60*1000;game.stored.setDate(date);rating.setVisible(false);}
            else  if(setting.isVisible()){setting.setVisible(false);}
            else
            Gdx.app.exit();
        }
        if(Gdx.input.justTouched())
        {   // map the touch point from screen space into the 1280x800 world
            float x=(Gdx.input.getX()-viewport.getLeftGutterWidth())*(camera.viewportWidth/(Gdx.graphics.getWidth()-viewport.getLeftGutterWidth()*2));
            float y=(Gdx.graphics.getHeight()-Gdx.input.getY()-viewport.getBottomGutterHeight())*(camera.viewportHeight/(Gdx.graphics.getHeight()-viewport.getBottomGutterHeight()*2));
            if(rating.isVisible())
            { int res=rating.handler(x,y);
                // Any positive result from the Rating dialog closes it; zero or a negative result
                // leaves it open.
                if(res>0){rating.setVisible(false);}
            }
            else if(setting.isVisible()){setting.handler(x,y);}
            else
            {if(btplay.contain(x,y))
            {   game.setScreen(new Levels(game));
                dispose();
            }
            else if(btleader.contain(x,y))
            {
                // The connector-backed buttons do nothing when no connector is set.
                if(game.connector!=null)
                {
                        game.connector.showLeaderBoards();
                }

            }
                else if(btachieve.contain(x,y))
                {
                    if(game.connector!=null)
                    {

                        game.connector.showAchievements();

                    }


                }
            else if(btshare.contain(x,y))
             {if(game.connector!=null)
            game.connector.sharing("Animal Connect");}
            else if(btsetting.contain(x,y))
            {setting.setVisible(true);}
        }
    }}
    @Override
    public void render(float delta) {
        handler();
        update(delta);
        Gdx.gl.glClearColor(0,0,0,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
         // Fades what is drawn while a dialog is open, the same way as the level screen.
         if(setting.isVisible()||rating.isVisible()){game.batch.setColor(1,1,1,0.6f);}
        // Writes the screen width and height to standard output on every frame.
        System.out.println("=====>>>BGSIZE====>>"+Gdx.graphics.getWidth()+"-======>>"+(float)Gdx.graphics.getHeight());
       game.batch.draw(bgs,0,0,1280,830);
       game.batch.draw(logo,250,340,760,500);
        btplay.render(game.batch);
        btleader.render(game.batch);
        btshare.render(game.batch);
        btsetting.render(game.batch);

        // Rating wins when both dialogs are visible, matching the order in which handler checks
        // them.
        if(rating.isVisible()){rating.render(game.batch);}
        else if(setting.isVisible()){setting.render(game.batch);}
        game.batch.end();
    }

    @Override
    public void resize(int width, int height) {
        viewport.update(width,height);
    }

    @Override
    public void pause() {
        // Music pauses and resumes only when it is enabled in storage, using the same calls as the
        // level screen.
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

    /**
     * Setting is constructed with this screen as its Listener.
     */
    @Override
    public void OnPurchaseFinished(int result) {
        // A positive purchase result saves the no-ads flag and calls turnOff on the settings
        // dialog; zero or a negative result does nothing.
        if(result>0){game.stored.setNoAds(true);setting.turnOff();}
    }
    private void updateOldVersion()
    {
        Random r=new Random();
        // Checks levels 100, 200 and so on up to 900; each with a stored value of 0 or more
        // triggers setGem with a random first argument from 0 to 19 and 1. That makes up to nine
        // calls, and the random values may repeat.
        for(int i=1;i<10;i++)
        {if(game.stored.getLevel(i*100)>=0){game.stored.setGem(r.nextInt(20),1);}}
    }
}
