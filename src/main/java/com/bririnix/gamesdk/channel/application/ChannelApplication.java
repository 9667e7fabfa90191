package com.bririnix.gamesdk.channel.application;

import android.app.Application;

import com.standin.channelsdk.ChannelSdk;

/**
 * The channel's part of the Application: ProjectApplication extends it and calls
 * onCreateMainApplication in the main process.
 */
public class ChannelApplication extends Application {

    public void onCreateMainApplication() {
        ChannelSdk.init(this);
    }
}
