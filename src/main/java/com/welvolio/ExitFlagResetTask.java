package com.welvolio;

class ExitFlagResetTask implements Runnable {

    final MainActivity activity;

    ExitFlagResetTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the main thread, posted there by MainActivity. Clearing the static flag makes the
        // next back press count as the first.
        MainActivity.backPressedOnce = false;
    }
}
