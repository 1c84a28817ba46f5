package com.obteria.macyandlarry;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The README's start command: starts the stand-in server, then the app from its launcher intent
 * under Robolectric (as its host), and prints the screen it lands on.
 */
public class StartApp {

    public static void main(String[] args) {
        standin.StandInServer.start();
        Result result = new JUnitCore().run(StartAppRun.class);
        for (org.junit.runner.notification.Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
