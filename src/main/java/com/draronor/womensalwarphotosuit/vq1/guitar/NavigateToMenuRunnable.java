/*
 * Replaces the splash with GuitarFragment and passes on the splash's own arguments, so the
 * "GUITAR" value read there carries over.
 */
package com.draronor.womensalwarphotosuit.vq1.guitar;

class NavigateToMenuRunnable implements Runnable {
    final LoadCompleteListener listener;

    NavigateToMenuRunnable(LoadCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.splash.getNavigator().showFragment(GuitarFragment.class, listener.splash.getArguments());
    }
}
