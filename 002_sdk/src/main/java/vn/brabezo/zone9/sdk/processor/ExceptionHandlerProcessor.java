package vn.brabezo.zone9.sdk.processor;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import vn.brabezo.zone9.sdk.common.Constants;
import vn.brabezo.zone9.sdk.tool.FileUtils;
import vn.brabezo.zone9.sdk.volley.Response;

/**
 * Reports the app's crashes: an uncaught exception's stack trace is kept in a file (the process is
 * ending then), and sent to the SDK's backend the next time the SDK starts.
 */
public class ExceptionHandlerProcessor {
    static final String REPORT = "zone9_sdk_crash.txt";
    /** The report file in the app's files, kept for the handler, which is installed once. */
    private static File report;
    private static boolean installed;

    public static void init(Context context) {
        final File report = new File(context.getFilesDir(), REPORT);
        ExceptionHandlerProcessor.report = report;
        if (report.exists()) {
            try {
                String trace = new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8);
                PortalSender.send(Constants.MSG_REPORT_EX, Collections.singletonMap("trace", trace), new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        report.delete();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!installed) {
            installed = true;
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable e) {
                    StringWriter trace = new StringWriter();
                    e.printStackTrace(new PrintWriter(trace));
                    FileUtils.writeToFile(ExceptionHandlerProcessor.report, trace.toString(), "UTF-8");
                    if (previous != null) {
                        previous.uncaughtException(thread, e);
                    }
                }
            });
        }
    }
}
