/*
 * Activity that shows a text file named by the FILENAME extra. It applies window insets for
 * edge-to-edge drawing, puts the name in the title, reads the file line by line into a scrollable
 * TextView and wires the back button. Finally it either loads a banner ad or hides the ad view,
 * depending on MainActivity.adsEnabled.
 */
package com.belnonex.k.zachariah.barometerandroid;

import viewsupport.InsetsHandler;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import actions.ClickAction;

import androidx.fragment.app.FragmentActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Objects;

public class FileContent extends FragmentActivity {
    public static final int DEFAULT_VALUE = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_file_content);

        final View scroll = findViewById(R.id.main);
        InsetsHandler newListener = new InsetsHandler(9);
        scroll.setOnApplyWindowInsetsListener(newListener);

        Bundle intent =  this.getIntent().getExtras();
        // requireNonNull throws when the activity was started without extras, while a missing
        // FILENAME key only leaves filename null, which skips both the title and the file reading.
        String filename =  Objects.requireNonNull(intent).getString("FILENAME");
        TextView content = findViewById(R.id.textView_file_content_content);
        TextView title = findViewById(R.id.textView_file_content_title);
        ImageView backButton  = findViewById(R.id.imageView_file_content_back);
        if (filename != null) {
            title.setText(filename);
        }
        backButton.setOnClickListener(new ClickAction(4, this));

        content.setMovementMethod(new ScrollingMovementMethod());

        if (filename != null) {
            File file = new File(filename);
            try (BufferedReader buffer = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
                String line;
                StringBuilder builder = new StringBuilder();
                // readLine strips the original terminators, so every line, including the last, is
                // followed by CRLF; a file without a trailing newline still ends with one.
                while ((line = buffer.readLine()) != null) {
                    builder.append(line);
                    builder.append("\r\n");
                }
                content.setText(builder.toString());
            } catch (FileNotFoundException e) {
                // A missing file crashes the activity, while other read errors are only logged and
                // leave the text view without content.
                throw new RuntimeException(e);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (MainActivity.adsEnabled) {
            // Any exception while building or loading the ad is swallowed so the screen still
            // opens.
            try {
                AdRequest.Builder builder = new AdRequest.Builder(15);
                AdRequest request = new AdRequest(builder);
                AdView ad = findViewById(R.id.adView_file_content_ad);
                ad.loadAd(request);
            }
            catch(Exception ex){
            }
        }
        else{
            AdView ad = findViewById(R.id.adView_file_content_ad);
            // The null check lets a layout without the ad view pass.
            if (ad != null) {
                ad.setVisibility(View.GONE);
            }
        }
    }

}
