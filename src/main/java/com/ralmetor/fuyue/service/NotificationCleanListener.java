package com.ralmetor.fuyue.service;

import android.service.notification.NotificationListenerService;

/** The notification listener service that the notification cleaning runs in (declared in the manifest). */
public class NotificationCleanListener extends NotificationListenerService {
}
