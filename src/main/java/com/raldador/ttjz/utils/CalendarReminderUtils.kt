package com.raldador.ttjz.utils

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.provider.CalendarContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.TimeZone

/**
 * Bookkeeping reminders as daily events in the system calendar (CalendarContract). Events are
 * found again by their title. Every call returns false when the calendar permissions are missing
 * or the calendar provider refuses the change.
 */
object CalendarReminderUtils {

    val permissions = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

    private const val ACCOUNT_NAME = "ttjz"

    fun checkPermission(context: Context, permissions: Array<String>): Boolean {
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun requestPermission(activity: Activity, permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    /**
     * Adds an event repeating every day from [reminderTime], alerting [previousMinutes] minutes
     * before it.
     */
    fun addCalendarEvent(
        context: Context,
        title: String,
        description: String?,
        reminderTime: Long,
        previousMinutes: Int
    ): Boolean {
        if (!checkPermission(context, permissions)) return false
        return try {
            val calendarId = getCalendarId(context) ?: return false
            val event = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.TITLE, title)
                put(CalendarContract.Events.DESCRIPTION, description)
                put(CalendarContract.Events.DTSTART, reminderTime)
                put(CalendarContract.Events.DURATION, "PT10M")
                put(CalendarContract.Events.RRULE, "FREQ=DAILY")
                put(CalendarContract.Events.HAS_ALARM, 1)
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            }
            val eventUri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, event)
                ?: return false
            val reminder = ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri))
                put(CalendarContract.Reminders.MINUTES, previousMinutes)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }
            context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /** Deletes every event titled [title]; true also when there was none. */
    fun deleteCalendarEvent(context: Context, title: String): Boolean {
        if (!checkPermission(context, permissions)) return false
        return try {
            context.contentResolver.delete(
                CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + " = ?",
                arrayOf(title)
            )
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /** The first calendar on the device, or a local one made for the app when there is none. */
    private fun getCalendarId(context: Context): Long? {
        context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars._ID), null, null, null
        )?.use { if (it.moveToFirst()) return it.getLong(0) }
        val calendar = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, ACCOUNT_NAME)
            put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME)
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
        }
        val uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        return context.contentResolver.insert(uri, calendar)?.let { ContentUris.parseId(it) }
    }
}
