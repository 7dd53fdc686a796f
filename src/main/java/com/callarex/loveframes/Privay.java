package com.callarex.loveframes;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The privacy-policy screen: the layout's text view shows the policy string.
 */
public class Privay extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy);
    }
}
