/*
 * Activity that plots one column of a tab-separated barometer log file on a GraphView. onCreate
 * reads the stored unit choice into the GraphViewModel, parses the file named by the FILENAME
 * extra into eleven parallel slots of DataPoint lists and LineGraphSeries, wires the toolbar
 * buttons and calls updateGraph. updateGraph rebuilds titles and viewport and adds the single
 * series whose slot is the unit's ordinal plus one, while applyViewportStyle switches between
 * cursor mode and a scalable, scrollable viewport. Parsing must finish before updateGraph, which
 * reads the size of slot 1.
 */
package com.belnonex.k.zachariah.barometerandroid;

import viewsupport.InsetsHandler;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GridLabelRenderer;

import androidx.fragment.app.FragmentActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Objects;

import com.jjoe64.graphview.Viewport;

import enums.EnumHelper;

import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import app.barometer.GraphButtonListener;
import app.barometer.GraphStyleToggleListener;

import common.AppConstants;

import tasks.UiThreadTask;

import viewmodel.GraphViewModel;

public class GraphActivity extends FragmentActivity {
    public static final int DEFAULT_STYLE = 0;
    public GraphViewModel viewModel;
    public GraphView graphView;
    /**
     * Slot i holds the raw points of tab column i; the parser here fills only slots 1 to 10, so
     * slot 0 stays empty.
     */
    public final ArrayList dataSeries = new ArrayList<>();
    /**
     * Mirrors dataSeries slot for slot; updateGraph adds one of these to the view per call.
     */
    public final ArrayList graphSeries = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_graph);

        final View scroll = findViewById(R.id.main);
        InsetsHandler newListener = new InsetsHandler(10);
        scroll.setOnApplyWindowInsetsListener(newListener);

        // Retrieving menu bar contents
        TextView title = findViewById(R.id.textView_graph_activity_title);
        ImageView backButton = findViewById(R.id.imageView_graph_activity_back);
        ImageView viewportToggleButton = findViewById(R.id.imageView_graph_activity_viewport_toggle);
        ImageView editDataButton = findViewById(R.id.imageView_graph_activity_edit);
        ImageView sensorOptionButton = findViewById(R.id.imageView_graph_activity_sensor_option);

        // Setting up ViewModel
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        ViewModelProvider provider = new ViewModelProvider(this, factory);
        viewModel = (GraphViewModel) provider.get(GraphViewModel.class);

        SharedPreferences preferences = getSharedPreferences(
                getResources().getString(R.string.preference_file_key),
                Context.MODE_PRIVATE);
        // The stored integer, 0 when unset, is used directly as an index into the array from
        // EnumHelper.values(10).
        int sensorOp = preferences.
                getInt("SHARED_PREFERENCES_SENSOR_UNIT", 0);
        int[] sensorOptions = EnumHelper.values(10);

        viewModel.unit = sensorOptions[sensorOp];

        // Loading filename from intent
        Bundle extras = getIntent().getExtras();
        String fileName = Objects.requireNonNull(extras).getString("FILENAME");
        title.setText(fileName);
        graphView = findViewById(R.id.graph_activity_graph_view);
        // Style 1 shows the fixed image, while 0 and any other stored value show the cursor image,
        // matching the cursor-mode fallback in applyViewportStyle.
        if(viewportToggleButton != null) {
            int currentStyle = getGraphStyle();
            if (currentStyle == 0)
                viewportToggleButton.setImageResource(R.mipmap.cursor_image);
            else if (currentStyle == 1)
                viewportToggleButton.setImageResource(R.mipmap.fixed_image);
            else
                viewportToggleButton.setImageResource(R.mipmap.cursor_image);
        }

        backButton.setOnClickListener(new GraphButtonListener(this, 0));

        // Eleven slots let column numbers 1 to 10 index both lists directly.
        for (int i = 0; i < 11; i++) {
            dataSeries.add(new ArrayList<DataPoint>());
            graphSeries.add(new LineGraphSeries());
        }

        File file = new File(fileName);
        // When the file does not exist every series stays empty and the x range later becomes 0 to
        // 0.
        if (file.exists()) {
            int index_counter = 0;
            try (BufferedReader buffer = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
                String line;
                String[] dataVector;
                int dataSplit_length = 0;

                while ((line = buffer.readLine()) != null) {
                    dataVector = line.split("\t");
                    // index_counter stays 0 until the first data row is stored, so every line
                    // before it is checked for the two markers and passes the test below. Once a
                    // row is stored, reading continues only if those early lines gave a count of
                    // at least 2. A first line holding both markers lets the whole file through; a
                    // file with no header plots its first row and stops at the next line.
                    if (index_counter == 0) {
                        if (line.contains("Barometer Data Logger V"))
                            dataSplit_length++;
                        if (line.contains("UTC"))
                            dataSplit_length++;
                    }

                    if (dataSplit_length >= 2 || index_counter <= 0) {

                        // Rows need more than 10 tab-separated fields and no "UTC"; shorter rows
                        // such as headers are skipped without advancing index_counter. Column 1
                        // takes x from the counter before the pre-increment, and columns 2 to 10
                        // use index_counter - 1, so on the third data row all ten points get x = 2
                        // and the incremented value 3 goes to addPoint. A non-numeric field throws
                        // NumberFormatException out of onCreate.
                        if ((dataVector.length > 10) && !(line.contains("UTC"))) {
                            ((ArrayList) dataSeries.get(1)).add(new DataPoint((double) index_counter, Double.parseDouble(dataVector[1])));
                            ((LineGraphSeries) graphSeries.get(1)).addPoint(((ArrayList<DataPoint>) dataSeries.get(1)).get(((ArrayList<DataPoint>) dataSeries.get(1)).size() - 1), ++index_counter);
                            ((ArrayList) dataSeries.get(2)).add(new DataPoint((double) (index_counter - 1), Double.parseDouble(dataVector[2])));
                            ((LineGraphSeries) graphSeries.get(2)).addPoint(((ArrayList<DataPoint>) dataSeries.get(2)).get(((ArrayList<DataPoint>) dataSeries.get(2)).size() - 1), index_counter);
                            ((ArrayList) dataSeries.get(3)).add(new DataPoint((double) (index_counter - 1), Double.parseDouble(dataVector[3])));
                            ((LineGraphSeries) graphSeries.get(3)).addPoint(((ArrayList<DataPoint>) dataSeries.get(3)).get(((ArrayList<DataPoint>) dataSeries.get(3)).size() - 1), index_counter);
                            ((ArrayList) dataSeries.get(4)).add(new DataPoint((double) (index_counter - 1), Double.parseDouble(dataVector[4])));
                            ((LineGraphSeries) graphSeries.get(4)).addPoint(((ArrayList<DataPoint>) dataSeries.get(4)).get(((ArrayList<DataPoint>) dataSeries.get(4)).size() - 1), index_counter);
                            ((ArrayList) dataSeries.get(5)).add(new DataPoint((double) (index_counter - 1), Double.parseDouble(dataVector[5])));
                            ((LineGraphSeries) graphSeries.get(5)).addPoint(((ArrayList<DataPoint>) dataSeries.get(5)).get(((ArrayList<DataPoint>) dataSeries.get(5)).size() - 1), index_counter);
                            ((ArrayList) dataSeries.get(6)).add(new DataPoint((double) (index_counter - 1), Double.parseDouble(dataVector[6])));
                            ((LineGraphSeries) graphSeries.get(6)).addPoint(((ArrayList<DataPoint>) dataSeries.get(6)).get(((ArrayList<DataPoint>) dataSeries.get(6)).size() - 1), index_counter);
                            ((ArrayList) dataSeries.get(7)).add(new DataPoint((double) (index_counter - 1), Double.parseDouble(dataVector[7])));
                            ((LineGraphSeries) graphSeries.get(7)).addPoint(((ArrayList<DataPoint>) dataSeries.get(7)).get(((ArrayList<DataPoint>) dataSeries.get(7)).size() - 1), index_counter);
                            ((ArrayList) dataSeries.get(8)).add(new DataPoint((double) (index_counter - 1), Double.parseDouble(dataVector[8])));
                            ((LineGraphSeries) graphSeries.get(8)).addPoint(((ArrayList<DataPoint>) dataSeries.get(8)).get(((ArrayList<DataPoint>) dataSeries.get(8)).size() - 1), index_counter);
                            ((ArrayList) dataSeries.get(9)).add(new DataPoint((double) (index_counter - 1), Double.parseDouble(dataVector[9])));
                            ((LineGraphSeries) graphSeries.get(9)).addPoint(((ArrayList<DataPoint>) dataSeries.get(9)).get(((ArrayList<DataPoint>) dataSeries.get(9)).size() - 1), index_counter);
                            ((ArrayList) dataSeries.get(10)).add(new DataPoint((double) (index_counter - 1), Double.parseDouble(dataVector[10])));
                            ((LineGraphSeries) graphSeries.get(10)).addPoint(((ArrayList<DataPoint>) dataSeries.get(10)).get(((ArrayList<DataPoint>) dataSeries.get(10)).size() - 1), index_counter);

                        }
                    } else
                        break; // end the processing of the file is the file is of the wrong format/version.
                }
            } catch (FileNotFoundException e) {
                // A missing file at this point crashes the activity; other read errors end parsing
                // quietly and keep the points read so far.
                throw new RuntimeException(e);
            } catch (IOException e) {
            }
        }

        // The null checks let layouts without these buttons still load.
        if(editDataButton != null) {
            editDataButton.setOnClickListener(new GraphButtonListener(this, 1));
        }

        if(viewportToggleButton != null)
            viewportToggleButton.setOnClickListener(new GraphStyleToggleListener(this, viewportToggleButton));

        if(sensorOptionButton != null) {
            sensorOptionButton.setOnClickListener(new GraphButtonListener(this, 2));
        }
        // Runs after parsing because the x range comes from the size of slot 1.
        updateGraph();

        if (MainActivity.adsEnabled) {
            try {
                AdRequest.Builder builder = new AdRequest.Builder(15);
                AdRequest request = new AdRequest(builder);
                AdView ad = findViewById(R.id.adView_graph_activity_ad);
                ad.loadAd(request);
            }
            catch (IllegalStateException e) {
                // An IllegalStateException from ad setup hands off to a UiThreadTask on the UI
                // thread; other exceptions are only logged.
                runOnUiThread(new UiThreadTask(13, this));
            }
            catch(Exception ex){
                ex.printStackTrace();
            }
        }
        else{
            AdView ad = findViewById(R.id.adView_graph_activity_ad);
            if (ad != null) {
                ad.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Reads the stored style from the same preference file as the unit setting, returning 0 when
     * none is stored.
     */
    public int getGraphStyle(){
        SharedPreferences preferences = getSharedPreferences(
                getResources().getString(R.string.preference_file_key),
                Context.MODE_PRIVATE
        );
        return preferences.getInt("SHARED_PREFERENCES_GRAPH_ACTIVITY_STYLE", 0);
    }

    /**
     * Rebuilds the graph on each call: it removes existing series, resets titles and the x range,
     * applies the stored style, then adds the series for the current unit. seriesIndex is the
     * unit's ordinal plus one, so ordinal 0 picks slot 1 and an ordinal of 10 or more adds no
     * series.
     */
    public void updateGraph(){
        int seriesIndex = (EnumHelper.ordinal(viewModel.unit)+1);


        if(!graphView.getSeries().isEmpty()) {
            // The series list is cleared directly, then onDataChanged notifies the view of the
            // change.
            graphView.mSeries.clear();
            graphView.onDataChanged(false, false);
        }

        graphView.setTitle("Barometer Data");
        graphView.setTitleTextSize(50);
        graphView.setTitleColor(Color.BLACK);
        GridLabelRenderer renderer = graphView.getGridLabelRenderer();
        renderer.mHorizontalAxisTitle = "Data Point";
        GridLabelRenderer.Styles style = renderer.mStyles;
        style.horizontalAxisTitleTextSize = 30;
        // Uses the same index as the series choice, so it must stay within AppConstants.unitNames.
        renderer.mVerticalAxisTitle = "Pressure: " + AppConstants.unitNames[EnumHelper.ordinal(viewModel.unit)];
        style.verticalAxisTitleTextSize = 30;

        Viewport viewport = graphView.getViewport();
        viewport.mCurrentViewport.left = 0.0D;
        // With 250 rows the right bound is 250.0 while the last point sits at x = 249.
        double rowCount = (double) ((ArrayList) this.dataSeries.get(1)).size();
        viewport.mCurrentViewport.right = rowCount;
        viewport.mXAxisBoundsManual = true;
        viewport.mXAxisBoundsStatus = 3;
        // The style is applied after the base viewport settings, so style 1 sets
        // mXAxisBoundsManual and mXAxisBoundsStatus again itself.
        applyViewportStyle(getGraphStyle());

        switch(seriesIndex){
            case 1:
                graphView.addSeries((LineGraphSeries) graphSeries.get(1));
                break;
            case 2:
                graphView.addSeries((LineGraphSeries) graphSeries.get(2));
                break;
            case 3:
                graphView.addSeries((LineGraphSeries) graphSeries.get(3));
                break;
            case 4:
                graphView.addSeries((LineGraphSeries) graphSeries.get(4));
                break;
            case 5:
                graphView.addSeries((LineGraphSeries) graphSeries.get(5));
                break;
            case 6:
                graphView.addSeries((LineGraphSeries) graphSeries.get(6));
                break;
            case 7:
                graphView.addSeries((LineGraphSeries) graphSeries.get(7));
                break;
            case 8:
                graphView.addSeries((LineGraphSeries) graphSeries.get(8));
                break;
            case 9:
                graphView.addSeries((LineGraphSeries) graphSeries.get(9));
                break;
            case 10:
                graphView.addSeries((LineGraphSeries) graphSeries.get(10));
                break;
        }
    }

    /**
     * Style 0 and unknown values enable cursor mode. Only style 1 turns cursor mode off and makes
     * the viewport scalable and scrollable.
     */
    public void applyViewportStyle(int style){

        // Only style 1 writes mIsScrollable; the other branches leave it as it was.
        if(style == 0){
            graphView.setCursorMode(true);
            graphView.getViewport().mIsScalable = false;
        }
        else{
            if(style == 1){
                graphView.setCursorMode(false);
                Viewport viewport = graphView.getViewport();
                viewport.mIsScalable = true;
                viewport.mIsScrollable = true;
                viewport.mXAxisBoundsManual = true;
                viewport.mXAxisBoundsStatus = 3;
            }
            else {
                graphView.setCursorMode(true);
                graphView.getViewport().mIsScalable = false;
            }
        }
    }

}
