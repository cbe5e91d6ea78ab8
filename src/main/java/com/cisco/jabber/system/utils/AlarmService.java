package com.cisco.jabber.system.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talsavex.androidsdk.utils.SettingsStore;

import java.sql.Timestamp;

/**
 * Receives alarm broadcasts and passes an expiry to native code at most once each time alarmSet is
 * true.
 */
public class AlarmService extends BroadcastReceiver {
	private static final String LOG_TAG = "AlarmService";
	/**
	 * Static, so every receiver instance shares this flag.
	 */
	private static boolean alarmSet = false;
	private static PendingIntent sender = null;
	
	/**
	 * inplemented in Jabber Core Layers
	 */
	public static native void processAlarmExpiry();

	@Override
	public void onReceive(final Context context, final Intent intent) {
		Log.d(LOG_TAG, "onReceive called.");
		this.processAlarmExpiryLocal(intent);
	}
	
	private void processAlarmExpiryLocal(Intent intent)
	{
		try
		{
			Log.d(LOG_TAG, "++++onReceive for AlarmService called  " + alarmSet + (new Timestamp(System.currentTimeMillis())));
			
			// If the broadcast has no extras, the next line throws, and the catch below only logs
			// it.
			Bundle bundle = intent.getExtras();
			String message  = bundle.getString("alarm_message");
														
			//TODO: clean up this if statement to be more aignostic, since it will be used for other modules
			//------>>  currently using belw as the check to differntiate between other alarms if any.
			if (message != null && message.equals("RTC Alarm for CTP"))
			{				
				Log.d(LOG_TAG, "++++onReceive for AlarmService called with message: " + message);
				
				// processAlarmExpiry() is called only while alarmSet is true. The flag is then
				// cleared, so repeated broadcasts are ignored until it is set again.
				if(alarmSet == true)
				{
					Log.d(LOG_TAG, "++++onReceive for AlarmService - check for alarmSet == true. Calling processAlarmExpiry() " + 
												new Timestamp(System.currentTimeMillis()));
					
					//Call into JNI layer on expiry of alarm
					processAlarmExpiry();
					
					//Reset the alarmSet variable
					alarmSet = false;
					Log.d(LOG_TAG, "+++++ alarmSet="+alarmSet + (new Timestamp(System.currentTimeMillis())));
				}
				else		
				{				
					Log.d(LOG_TAG, "++++onReceive for AlarmService - check for alarmSet == false " + (new Timestamp(System.currentTimeMillis())));
				}
			}
			else
			{
				Log.d(LOG_TAG, "++++onReceive for AlarmService called different message: " + message +            
				        (new Timestamp(System.currentTimeMillis())));  
			}
		}
		catch(Exception exception)
		{
			// This also catches exceptions thrown by processAlarmExpiry(), so onReceive never
			// throws.
			Log.e(LOG_TAG, "Error in onReceive", exception);
			exception.printStackTrace();
		}
	}
	
	public static void setAlarm(int waittime)
	{
		// Schedules one RTC wake-up alarm waittime seconds from now; its broadcast comes back to
		// onReceive, which then calls processAlarmExpiry().
		Log.d(LOG_TAG, "++++++++++++in setAlarm: " + waittime + " " + alarmSet + " at time " + (new Timestamp(System.currentTimeMillis())));
		Context context = SettingsStore.Companion.getContext();
		Intent intent = new Intent(context, AlarmService.class).putExtra("alarm_message", "RTC Alarm for CTP");
		sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + waittime * 1000L, sender);
		alarmSet = true;
	}		
}
