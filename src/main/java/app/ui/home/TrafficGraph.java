/*
 * Plots download and upload rates as two filled lines on a hellocharts LineChartView. The
 * constructor builds both lines, disables touch interaction and mirrors the chart for non-Farsi
 * languages. Each onStateChanged call then records one sample pair and redraws. The point lists,
 * pointIndex and yMax carry over between calls, and setViewport turns them into the visible range.
 */
package app.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.lannodor.vpn.R;
import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import app.enums.ConnectionState;
import app.enums.Language;

public class TrafficGraph {
    public LineChartView chartView;
    public ConnectionState connectionState;
    /**
     * Upper edge of the y range; it starts at 2048 and only ever grows.
     */
    public float yMax;

    public Context context;
    public View view;

    /**
     * Advanced before each appended sample, which is plotted at x = -pointIndex, so newer samples
     * sit further toward negative x.
     */
    public int pointIndex;
    public List<PointValue> downloadPoints;

    public List<PointValue> uploadPoints;

    public TrafficGraph(Context context, View view) {
        this.connectionState = ConnectionState.NOTCONNECTED;
        this.pointIndex = 0;
        this.downloadPoints = new ArrayList<>();
        this.uploadPoints = new ArrayList<>();
        this.yMax = 2 * 1024;

        this.view = view;
        this.context = context;
        chartView = this.view.findViewById(R.id.line);
        // The listener ignores every selection and interaction is off, so touching the chart
        // changes nothing.
        chartView.setOnValueTouchListener(new EmptyTouchListener());
        chartView.setInteractive(false);
        chartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);

        ArrayList<Line> lines = new ArrayList<>();
        Line downloadLine = new Line();
        downloadLine.setHasLines(true);
        downloadLine.setHasPoints(true);
        int downloadColor = this.context.getResources().getColor(R.color.download_color);
        downloadLine.setColor(downloadColor);
        downloadLine.setFilled(true);


        Line uploadLine = new Line();
        uploadLine.setHasLines(true);
        uploadLine.setHasPoints(true);
        int uploadColor = this.context.getResources().getColor(R.color.upload_color);
        uploadLine.setColor(uploadColor);
        uploadLine.setFilled(true);

        // The order matters: onStateChanged updates download through getLines().get(0) and upload
        // through get(1).
        lines.add(downloadLine);
        lines.add(uploadLine);

        LineChartData data = new LineChartData(lines);

        Axis axis = new Axis();
        axis.setHasSeparationLine(false);
        axis.setHasLines(false);
        data.setAxisXBottom(axis);

        chartView.setViewportCalculationEnabled(true);
        // Negative infinity puts the fill's base value below every possible rate.
        data.setBaseValue(Float.NEGATIVE_INFINITY);
        chartView.setLineChartData(data);
        this.applyLanguageMargins();
    }

    /**
     * Farsi gets a 60sdp left margin and no scaling; other languages get a 60sdp right margin and
     * scaleX -1, which mirrors the whole chart horizontally.
     */
    public void applyLanguageMargins() {
        if (AppConfig.getInstance().language == Language.Farsi) {
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) chartView.getLayoutParams();
            p.setMargins((int) this.context.getResources().getDimension(R.dimen._60sdp), (int) context.getResources().getDimension(R.dimen._10sdp), 0, (int) this.context.getResources().getDimension(R.dimen._10sdp));
            chartView.setLayoutParams(p);
            chartView.setScaleX(1);
        } else {
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) chartView.getLayoutParams();
            p.setMargins(0, (int) context.getResources().getDimension(R.dimen._10sdp), (int) this.context.getResources().getDimension(R.dimen._60sdp), (int) this.context.getResources().getDimension(R.dimen._10sdp));
            chartView.setLayoutParams(p);
            chartView.setScaleX(-1);
        }
    }

    /**
     * Keeps the maximum viewport's right edge, sets the left edge to 11 - pointCount and fixes the
     * y range to -100..yMax. The same port becomes the current viewport. Examples: pointCount 0
     * gives left 11, 10 gives left 1, and 15 gives left -4.
     */
    public final void setViewport(int pointCount) {
        Viewport port = new Viewport(chartView.getMaximumViewport());
        port.left = 10 - pointCount + 1;
        port.bottom = -100;
        port.top = yMax;
        chartView.setMaximumViewport(port);
        chartView.setCurrentViewport(port);


    }

    public void onStateChanged(ConnectionState state, float downloadRate, float uploadRate) {
        connectionState = state;
        // grow the vertical range so the download rate stays visible
        if (downloadRate + 100 > yMax) {
            // Example: with yMax at 2048, a download rate of 3000 gives 3100, and a later rate of
            // 500 leaves it at 3100. Upload rates never raise it.
            yMax = downloadRate + 100;
        }


        // NOTCONNECTED drops the history and shows one point per line at x = 1, with the left edge
        // at 11; pointIndex is left unchanged.
        if (connectionState == ConnectionState.NOTCONNECTED) {
            LineChartData data = chartView.getLineChartData();
            downloadPoints.clear();
            uploadPoints.clear();
            downloadPoints.add(new PointValue(1, downloadRate));
            uploadPoints.add(new PointValue(1, uploadRate));
            // Each line receives its own copy, separate from downloadPoints and uploadPoints.
            data.getLines().get(0).setValues(new ArrayList<>(downloadPoints));
            data.getLines().get(1).setValues(new ArrayList<>(uploadPoints));
            chartView.setLineChartData(data);

            this.setViewport(0);
        } else if (connectionState == ConnectionState.CONNECTING) {
            LineChartData data = chartView.getLineChartData();
            downloadPoints.clear();
            uploadPoints.clear();
            // CONNECTING restarts the history with ten identical points per line at x = 0 to -9,
            // which leaves pointIndex at 10 and the left edge at 1.
            pointIndex = 0;
            for (; pointIndex < 10; pointIndex++) {
                downloadPoints.add(new PointValue(-pointIndex, downloadRate));
                uploadPoints.add(new PointValue(-pointIndex, uploadRate));
            }
            data.getLines().get(0).setValues(new ArrayList<>(downloadPoints));
            data.getLines().get(1).setValues(new ArrayList<>(uploadPoints));

            chartView.setLineChartData(data);
            this.setViewport(pointIndex);
        } else if (connectionState == ConnectionState.DISCONNECTING) {
            // Appends one sample per line at the next index; for example, the first append after
            // CONNECTING lands at x = -11, with the left edge at 0.
            pointIndex++;
            LineChartData data = chartView.getLineChartData();
            downloadPoints.size();
            downloadPoints.add(new PointValue(-pointIndex, downloadRate));
            uploadPoints.add(new PointValue(-pointIndex, uploadRate));

            data.getLines().get(0).setValues(new ArrayList<>(downloadPoints));
            data.getLines().get(1).setValues(new ArrayList<>(uploadPoints));

            chartView.setLineChartData(data);
            this.setViewport(pointIndex);
        } else {
            // Any remaining state, such as CONNECTED, appends in the same way, and both lists grow
            // by one point per call.
            pointIndex++;
            LineChartData data = chartView.getLineChartData();
            downloadPoints.size();
            downloadPoints.add(new PointValue(-pointIndex, downloadRate));
            uploadPoints.add(new PointValue(-pointIndex, uploadRate));

            data.getLines().get(0).setValues(new ArrayList<>(downloadPoints));
            data.getLines().get(1).setValues(new ArrayList<>(uploadPoints));

            chartView.setLineChartData(data);
            this.setViewport(pointIndex);
        }
    }

    /**
     * Both callbacks are empty, so selecting a value has no effect.
     */
    public class EmptyTouchListener implements LineChartOnValueSelectListener {
        @Override
        public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {

        }

        @Override
        public void onValueDeselected() {
        }
    }
}
