package com.evredor.pangle.common.core.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CoreExecutor {
    private static final CoreExecutor INSTANCE = new CoreExecutor();
    private final ExecutorSupplier supplier = new ExecutorSupplier();

    public static CoreExecutor getInstance() {
        return INSTANCE;
    }

    public ExecutorSupplier getExecutorSupplier() {
        return supplier;
    }

    public static final class ExecutorSupplier {
        private final ExecutorService immediateNetwork = Executors.newSingleThreadExecutor();
        private final ExecutorService network = Executors.newFixedThreadPool(2);
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        public ExecutorService forImmediateNetworkTasks() {
            return immediateNetwork;
        }

        public ExecutorService forNetworkTasks() {
            return network;
        }

        public Executor forMainThreadTasks() {
            return mainHandler::post;
        }
    }
}
