/*
 * Runs one route download at a time on its own thread and answers the route pages from two folders
 * of list files. startDownload reads the pending list into a DownloadTask, publishes it in the
 * container and shows progress. finish, on the download thread, moves a completed list, clears the
 * task and posts the route page's load to the UI handler. The size and progress methods read the
 * running task or the lists, and removeRoute deletes files and moves the list back; subclasses
 * supply the page URL around the id.
 */
package com.briravio.application.limousin.routesDL;

import com.briravio.download.DownloadServices;
import com.briravio.download.DownloadTask;
import com.briravio.server.log.Log;
import com.briravio.update.downloader.FileList;
import com.briravio.update.file.FileEntry;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Downloads a route's content for offline use. A route's list "<routeId>-download-<platform>.CRC"
 * sits in the pending folder until the route is downloaded, then in the downloaded folder; each
 * line is a path relative to the storage root and the file's size in bytes. The files come from
 * the site's address on the content server; when all have come, the list moves to the downloaded
 * folder and the player goes to the route page again.
 */
public abstract class RoutesDownloadManager extends AbstractRoutesDownloadManager {

    /**
     * The single running download, or null; written under the lock and read without it, and
     * volatile so readers see the latest value.
     */
    private volatile DownloadTask task;

    /**
     * Starts downloading the route in the background, unless a download runs already.
     */
    public void startDownload(String routeId, String title) {
        // Without a pending list the route is already downloaded or unknown, and nothing starts.
        File list = findList(pendingDir, routeId);
        if (list == null) {
            return;
        }
        final DownloadTask started;
        // The check and the set happen under one lock, so two racing calls start only one
        // download.
        synchronized (this) {
            if (task != null) {
                return;
            }
            started = task = new DownloadTask(routeId, readFiles(list), sizeOf(list));
        }
        services.a(DownloadServices.DOWNLOAD_TASK, started);
        progressController.show();
        // download() runs on the new thread, and its result decides in finish whether the list
        // moves.
        new Thread(() -> finish(started, started.download()), "route-download").start();
    }

    private void finish(DownloadTask finished, boolean complete) {
        String routeId = finished.getRouteId();
        if (complete) {
            File list = findList(pendingDir, routeId);
            list.renameTo(new File(downloadedDir, list.getName()));
        }
        synchronized (this) {
            // Clearing the task lets the next startDownload run, whether this download completed
            // or not.
            task = null;
        }
        services.a(DownloadServices.DOWNLOAD_TASK, null);
        progressController.hide();
        if (complete && handler != null) {
            final String suffix = getRouteUrlSuffix();
            // Example: prefix "P", route "12" and a null suffix give "P12".
            final String url = getRouteUrlPrefix() + routeId + (suffix != null ? suffix : "");
            // The web view and the callback are touched only on the handler's thread.
            handler.post(() -> {
                webView.loadUrl("javascript:jsGo.go('" + url + "')");
                callback.run();
            });
        }
    }

    public boolean isRouteDownloaded(String routeId) {
        return findList(downloadedDir, routeId) != null;
    }

    public boolean isRouteDownloading(String routeId) {
        DownloadTask running = task;
        return running != null && running.getRouteId().equals(routeId);
    }

    public String getRouteContentSize(String routeId) {
        // The pending list is tried first, so the size shows both before and after download; with
        // neither list the answer is "0.0 Mo".
        File list = findList(pendingDir, routeId);
        if (list == null) {
            list = findList(downloadedDir, routeId);
        }
        return mega(list != null ? sizeOf(list) : 0) + " Mo";
    }

    /**
     * @return the share of the route's content downloaded, in percent ("42")
     */
    public String getDownloadProgressPercent(String routeId) {
        DownloadTask running = task;
        if (running == null || !running.getRouteId().equals(routeId)) {
            return isRouteDownloaded(routeId) ? "100" : "0";
        }
        long total = running.getTotal();
        // Example: 3,000,000 of 12,000,000 bytes gives 25; done is multiplied before the integer
        // division so the percent is kept, and an empty task counts as 100.
        return Long.toString(total == 0 ? 100 : running.getDone() * 100 / total);
    }

    /**
     * @return the megabytes of the route's content downloaded ("3.1")
     */
    public String getDownloadProgressMega(String routeId) {
        DownloadTask running = task;
        if (running == null || !running.getRouteId().equals(routeId)) {
            // Outside a running download the answer comes from the lists: the whole size when
            // downloaded, else "0.0".
            return isRouteDownloaded(routeId) ? mega(sizeOf(findList(downloadedDir, routeId))) : mega(0);
        }
        return mega(running.getDone());
    }

    /**
     * Deletes the route's files, downloaded or partly, except those another downloaded route lists,
     * puts its list back in the pending folder and goes to the app URL given, if any.
     */
    public void removeRoute(String routeId, final String routeUrl) {
        File list = findList(downloadedDir, routeId);
        if (list == null) {
            list = findList(pendingDir, routeId);
        }
        if (list == null) {
            return;
        }
        // Paths named by every other downloaded list are collected first, so files shared with
        // those routes survive.
        List<String> kept = new ArrayList<String>();
        for (File other : downloadedDir.listFiles()) {
            if (!other.equals(list)) {
                for (FileEntry file : readFiles(other)) {
                    kept.add(file.getTargetPath());
                }
            }
        }
        for (FileEntry file : readFiles(list)) {
            if (!kept.contains(file.getTargetPath())) {
                // Only files no other downloaded list names are deleted; a file already gone is
                // simply not deleted.
                new File(file.getTargetPath()).delete();
            }
        }
        // The list goes back to pending, so the route can be downloaded again and its size still
        // shows.
        list.renameTo(new File(pendingDir, list.getName()));
        if (routeUrl != null && handler != null) {
            handler.post(() -> webView.loadUrl("javascript:jsGo.go('" + routeUrl + "')"));
        }
    }

    public void release() {
        // Only cancels; the task field is cleared by finish once download() returns.
        DownloadTask running = task;
        if (running != null) {
            running.cancel();
        }
        webView = null;
        handler = null;
    }

    /**
     * @return the first part of the route page's app URL, before the route id
     */
    protected abstract String getRouteUrlPrefix();

    /**
     * @return the part of the route page's app URL after the route id, or null
     */
    protected abstract String getRouteUrlSuffix();

    private static File findList(File dir, String routeId) {
        File[] lists = dir.listFiles();
        if (lists != null) {
            for (File list : lists) {
                // The prefix includes "-download-", so route "1" does not match "12-download-...";
                // the first match in listing order wins.
                if (list.getName().startsWith(routeId + "-download-")) {
                    return list;
                }
            }
        }
        return null;
    }

    private FileList readFiles(File list) {
        FileList files = new FileList();
        for (String[] line : readLines(list)) {
            // Example: the line "media/a.jpg 2048" gives path media/a.jpg, its place under
            // contentDir, and sourceUrl plus media/a.jpg as its source.
            files.add(new FileEntry(line[0], new File(contentDir, line[0]).getPath(), sourceUrl + line[0]));
        }
        return files;
    }

    private static long sizeOf(File list) {
        long size = 0;
        for (String[] line : readLines(list)) {
            // Each line needs a numeric second column; Long.parseLong throws on anything else.
            size += Long.parseLong(line[1]);
        }
        return size;
    }

    private static List<String[]> readLines(File list) {
        List<String[]> lines = new ArrayList<String[]>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(list), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null;) {
                // Blank lines are skipped, and the rest are split on runs of whitespace.
                if (line.trim().length() != 0) {
                    lines.add(line.trim().split("\\s+"));
                }
            }
        } catch (IOException e) {
            // A read error is logged and the lines read so far are returned, so a missing list
            // yields no lines and a size of 0.
            Log.getInstance().logError(e);
        }
        return lines;
    }

    private static String mega(long bytes) {
        // Example: 5,242,880 bytes gives "5.0"; Locale.US keeps a dot as the decimal separator.
        return String.format(Locale.US, "%.1f", bytes / 1048576.0);
    }
}
