package com.dorlavia.whistleme.service;

import android.content.Intent;

import com.dorlavia.whistleme.free.WakeUpActivity;

import unnamed.BaseHolder;

/**
 * Keeps a reference to the owning service on top of BaseHolder.
 */
public final class DetectionListener extends BaseHolder {

    public final MainService service;

    public DetectionListener(final MainService service) {
        this.service = service;
    }

    /**
     * The whistles were heard: the alert starts and the wake-up screen opens, as the alert
     * notification would open it. Called on the detection thread, so it hands over to the main one.
     */
    @Override
    protected void onWhistles() {
        service.handler.post(new Runnable() {
            @Override
            public void run() {
                MainService.startAction(service, MainService.Action.START_SOUND);
                Intent wakeUp = new Intent(service, WakeUpActivity.class);
                wakeUp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                service.startActivity(wakeUp);
            }
        });
    }

}
