/*
 * Three seconds of main-looper time pass before the texts are read, so that startup updates have
 * landed. NATIVE graphics mode makes drawing into the bitmap produce real pixels.
 */
package com.gi.vpn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

// The start: launches MainActivity as the launcher would, prints what the screen shows and
// draws it into target/screen.png. Run: mvn -B test -Dtest=StartApp
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  @Test
  public void start() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    System.out.println("Status: " + main.statusTitle.getText());
    System.out.println("Detail: " + main.statusDetail.getText());
    System.out.println("Button: " + main.connectButton.getText());
    System.out.println("Daily usage: " + main.dailyUsageText.getText());
    View root = main.getWindow().getDecorView();
    // The bitmap takes the decor view's size, which is non-zero only because setup() laid the
    // window out; createBitmap rejects a zero width or height.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // FileOutputStream does not create folders, so the target folder must already exist.
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      // PNG is lossless, so the quality value of 100 is ignored.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screen drawn into target/screen.png");
  }
}
