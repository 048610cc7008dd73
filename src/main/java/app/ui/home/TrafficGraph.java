package app.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.lannodor.vpn.R;
import com.lannodor.vpn.hellocharts.model.Viewport;
import com.lannodor.vpn.hellocharts.view.LineChartView;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import app.model.ConnectionState;
import app.model.Language;

/**
 * Draws download and upload rates as two lines; each new sample gets a more negative x value, and
 * the viewport is moved to follow the samples.
 */
public class TrafficGraph {
    public LineChartView chartView;
    public ConnectionState connectionState;
    /**
     * Upper bound of the vertical axis, starting at 2048; it only grows, never shrinks.
     */
    public float yMax;

    public Context context;
    public View view;

    public int pointIndex;
    public List<f.l.a.m.f.f_2> downloadPoints;

    public List<f.l.a.m.f.f_2> uploadPoints;

    public TrafficGraph(Context context, View view) {
        this.connectionState = ConnectionState.NOTCONNECTED;
        this.pointIndex = 0;
        this.downloadPoints = new ArrayList<>();
        this.uploadPoints = new ArrayList<>();
        // 2 * 1024 = 2048.
        this.yMax = 2 * 1024;

        this.view = view;
        this.context = context;
        chartView = this.view.findViewById(R.id.line);
        chartView.setOnValueTouchListener(new EmptyTouchListener());
        chartView.setInteractive(false);
        f.l.a.m.j.a chartBase = chartView;
        chartBase.j = true;
        chartBase.k = f.l.a.m.d.d_2.HORIZONTAL;

        ArrayList<f.l.a.m.f.d_2> lines = new ArrayList<>();
        f.l.a.m.f.d_2 downloadLine = new f.l.a.m.f.d_2();
        downloadLine.i = true;
        downloadLine.h = true;
        int downloadColor = downloadLine.a = this.context.getResources().getColor(R.color.download_color);
        if (downloadLine.b_4 == 0) {
            downloadLine.c = f.l.a.m.i.b.a(downloadColor);
        }
        downloadLine.a(true);


        f.l.a.m.f.d_2 uploadLine = new f.l.a.m.f.d_2();
        uploadLine.i = true;
        uploadLine.h = true;
        int uploadColor = uploadLine.a = this.context.getResources().getColor(R.color.upload_color);
        if (uploadLine.b_4 == 0) {
            uploadLine.c = f.l.a.m.i.b.a(uploadColor);
        }
        uploadLine.a(true);

        // Download is added first and upload second; onStateChanged relies on index 0 and index 1
        // in this order.
        lines.add(downloadLine);
        lines.add(uploadLine);

        f.l.a.m.f.e data = new f.l.a.m.f.e(lines);

        f.l.a.m.f.a axis = new f.l.a.m.f.a();
        axis.e = false;
        axis.d = false;
        data.a = axis;

        chartView.setViewportCalculationEnabled(true);
        data.h = Float.NEGATIVE_INFINITY;
        chartView.setLineChartData(data);
        this.applyLanguageMargins();
    }

    /**
     * In Farsi the 60sdp margin goes on the left and the chart is not flipped; otherwise it goes
     * on the right and the chart is mirrored with scale -1.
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
     * With pointCount 10 the left edge is 10 - 10 + 1 = 1; with pointCount 0 it is 11. The bottom
     * is fixed at -100, and the top follows yMax.
     */
    public final void setViewport(int pointCount) {
        Viewport port = new Viewport(chartView.getMaximumViewport());
        port.e = 10 - pointCount + 1;
        port.f_4 = -100;
        port.d = yMax;
        chartView.setMaximumViewport(port);
        chartView.setCurrentViewport(port);


    }

    public void onStateChanged(ConnectionState state, float downloadRate, float uploadRate) {
        connectionState = state;
        // grow the vertical range so the download rate stays visible
        if (downloadRate + 100 > yMax) {
            yMax = downloadRate + 100;
        }


        // Not connected: both lines are reduced to a single point at x = 1.
        if (connectionState == ConnectionState.NOTCONNECTED) {
            f.l.a.m.f.e data = chartView.getLineChartData();
            downloadPoints.clear();
            uploadPoints.clear();
            downloadPoints.add(new f.l.a.m.f.f_2(1, downloadRate));
            uploadPoints.add(new f.l.a.m.f.f_2(1, uploadRate));
            data.g.get(0).b(new ArrayList<>(downloadPoints));
            data.g.get(1).b(new ArrayList<>(uploadPoints));
            chartView.setLineChartData(data);

            this.setViewport(0);
        } else if (connectionState == ConnectionState.CONNECTING) {
            f.l.a.m.f.e data = chartView.getLineChartData();
            downloadPoints.clear();
            uploadPoints.clear();
            pointIndex = 0;
            // Copies of the lists are passed to the chart lines, so later changes to
            // downloadPoints and uploadPoints do not alter data already handed over.
            for (; pointIndex < 10; pointIndex++) {
                downloadPoints.add(new f.l.a.m.f.f_2(-pointIndex, downloadRate));
                uploadPoints.add(new f.l.a.m.f.f_2(-pointIndex, uploadRate));
            }
            data.g.get(0).b(new ArrayList<>(downloadPoints));
            data.g.get(1).b(new ArrayList<>(uploadPoints));

            chartView.setLineChartData(data);
            this.setViewport(pointIndex);
        } else if (connectionState == ConnectionState.DISCONNECTING) {
            // Points are only appended here and never trimmed, so both lists keep growing until
            // the state is CONNECTING or NOTCONNECTED again.
            pointIndex++;
            f.l.a.m.f.e data = chartView.getLineChartData();
            downloadPoints.size();
            downloadPoints.add(new f.l.a.m.f.f_2(-pointIndex, downloadRate));
            uploadPoints.add(new f.l.a.m.f.f_2(-pointIndex, uploadRate));

            data.g.get(0).b(new ArrayList<>(downloadPoints));
            data.g.get(1).b(new ArrayList<>(uploadPoints));

            chartView.setLineChartData(data);
            this.setViewport(pointIndex);
        } else {
            pointIndex++;
            f.l.a.m.f.e data = chartView.getLineChartData();
            downloadPoints.size();
            downloadPoints.add(new f.l.a.m.f.f_2(-pointIndex, downloadRate));
            uploadPoints.add(new f.l.a.m.f.f_2(-pointIndex, uploadRate));

            data.g.get(0).b(new ArrayList<>(downloadPoints));
            data.g.get(1).b(new ArrayList<>(uploadPoints));

            chartView.setLineChartData(data);
            this.setViewport(pointIndex);
        }
    }

    /**
     * Chart touch callbacks are ignored.
     */
    public class EmptyTouchListener implements f.l.a.m.e.c {
        @Override
        public void b(int z, int value, f.l.a.m.f.f_2 valueYPosition) {

        }

        @Override
        public void a() {
        }
    }
}
