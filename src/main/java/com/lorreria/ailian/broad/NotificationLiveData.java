/*
 * String LiveData updated through postValue, so any thread may publish a message.
 */
package com.lorreria.ailian.broad;

import androidx.lifecycle.LiveData;

public class NotificationLiveData extends LiveData<String> {

    public void setNotification(String message) {
        postValue(message);
    }
}
