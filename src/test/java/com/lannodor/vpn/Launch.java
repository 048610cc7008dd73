package com.lannodor.vpn;

import android.widget.TextView;

import com.lannodor.vpn.Activities.MainActivity;

import org.junit.Test;

/**
 * Starts the program here: the API stand-in, then the launcher activity under Robolectric until
 * the main screen opens, and prints what that screen shows. Run with: mvn -q test -Dtest=Launch
 */
public class Launch extends AppTestBase {

    @Test
    public void start() {
        // The base URL is printed so the calls listed next can be matched to it.
        System.out.println("API stand-in at " + server.baseUrl());
        // This runs from the splash through to the main screen.
        MainActivity main = startApp();
        System.out.println("API calls: " + server.requests);
        System.out.println("Main screen:");
        System.out.println("  server:   " + ((TextView) main.findViewById(R.id.txt_serverName)).getText());
        System.out.println("  protocol: " + ((TextView) main.findViewById(R.id.txt_selected_protocol)).getText());
        System.out.println("  state:    " + MainActivity.connectionState);
    }
}
