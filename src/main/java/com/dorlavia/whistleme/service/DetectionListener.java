package com.dorlavia.whistleme.service;

import unnamed.BaseHolder;

/**
 * Keeps a reference to the owning service on top of BaseHolder.
 */
public final class DetectionListener extends BaseHolder {

    public final MainService service;

    public DetectionListener(final MainService service) {
        this.service = service;
    }

}
