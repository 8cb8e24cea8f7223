// Stand-in for Bukkit's scheduler: one main thread (1 tick = 50 ms), one async thread.
package org.bukkit.scheduler;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final ScheduledExecutorService main = Executors.newSingleThreadScheduledExecutor();
    /**
     * A single async thread runs async tasks one at a time, unlike Bukkit's thread pool.
     */
    private final ExecutorService async = Executors.newSingleThreadExecutor();

    /**
     * The plugin argument is ignored, while Bukkit rejects a disabled plugin; each tick becomes 50
     * ms of real time.
     */
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return cancellable(main.schedule(logged(task), delay * 50, TimeUnit.MILLISECONDS));
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return cancellable(main.scheduleAtFixedRate(logged(task), delay * 50, period * 50, TimeUnit.MILLISECONDS));
    }

    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        return cancellable(async.submit(logged(task)));
    }

    public void runNow(Runnable task) {
        waitFor(main.submit(task));
    }

    public void settle() {
        waitFor(async.submit(() -> { }));
        runNow(() -> { });
    }

    public void shutdown() {
        main.shutdownNow();
        async.shutdownNow();
    }

    private static void waitFor(Future<?> future) {
        try {
            future.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    private static BukkitTask cancellable(Future<?> future) {
        return () -> future.cancel(false);
    }

    private static Runnable logged(Runnable task) {
        return () -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        };
    }
}
