// Stand-in for the Cocos2d-x engine's activity: the engine is not part of this project. It shows a plain
// placeholder surface, in the table's green, where the native game would draw.
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class Cocos2dxActivity extends Activity {
    private View mGLSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plain View, not the engine's GL surface; loads no native code.
        mGLSurfaceView = new View(this);
        mGLSurfaceView.setBackgroundColor(Color.rgb(0, 100, 50));
        setContentView(mGLSurfaceView);
    }

    public View getGLSurfaceView() {
        return mGLSurfaceView;
    }
}
