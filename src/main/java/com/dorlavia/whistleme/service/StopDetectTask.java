/*
 * Runs one second after the alert stops and stops detection unless the keyguard is restricting
 * input, so a locked phone keeps listening.
 */
package com.dorlavia.whistleme.service;

public final class StopDetectTask implements Runnable {

    public final MainService service;

    public StopDetectTask(final MainService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        if (!service.wakeLockManager.keyguardManager.inKeyguardRestrictedInputMode()) {
            service.handleAction(MainService.Action.STOP_DETECT);
        }
    }

}
