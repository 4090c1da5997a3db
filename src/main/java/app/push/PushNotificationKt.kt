/*
 * Turns a push payload into a system notification that opens MainActivity when tapped.
 * showPushMessage stores the whole JSON under the "detail" extra and passes it on.
 * buildAndShowNotification uses the payload's "id" as the PendingIntent request code, the channel
 * id and the notification id, so a repeated id replaces the earlier notification and its extras.
 */
package app.push

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.main.MainActivity
import org.json.JSONObject

fun showPushMessage(context: Context, json: JSONObject?) {
    // A null payload shows nothing.
    if (json == null) return
    val extras = Bundle()
    extras.putString("detail", json.toString())
    buildAndShowNotification(context, json, extras)
}

/**
 * Build notification content
 * @param context: to init Notification
 * @param json: pushMessage in jsonObject format
 * @param extras: notification extras
 */
fun buildAndShowNotification(context: Context, json: JSONObject, extras: Bundle) {
    // From Android 13 on, a denied notification permission makes the call return silently without
    // building anything.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
            context, Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_DENIED
    ) return

    // create notification
    val id = json.getString("id")
    val intent = Intent(context, MainActivity::class.java).apply {
        putExtras(extras)
        // If MainActivity is already in the task, the activities above it are cleared.
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
    val pendingIntent = PendingIntent.getActivity(
        context, id.toInt(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    val builder = NotificationCompat.Builder(context, id).run {
        setContentTitle(context.resources.getString(R.string.app_name))
        setContentText(json.getString("subject"))
        setDefaults(NotificationCompat.DEFAULT_ALL)
        setPriority(NotificationCompat.PRIORITY_MAX)
        setStyle(
            NotificationCompat.BigTextStyle()
        )
        setLargeIcon(
            BitmapFactory.decodeResource(
                context.resources, R.mipmap.ic_launcher
            )
        )
        setSmallIcon(R.drawable.ic_push_notification)
        setContentIntent(pendingIntent)
        // Tapping the notification dismisses it.
        setAutoCancel(true)
    }
    // Show the notification
    NotificationManagerCompat.from(context).run {
        val channel = NotificationChannel(
            id, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = json.getString("subject")
        }
        // Register the channel with the system.
        this.createNotificationChannel(channel)
        this.notify(id.toInt(), builder.build())
    }
}
