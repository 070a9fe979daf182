/*
 * Extends the parent binding, which binds the inherited views, then fills MotorClubViperActivity's
 * three phone-number fields from the same string resources named in their @BindString annotations;
 * the one-argument constructor binds against the activity's decor view.
 */
package com.melrotro.viper.activity.motorclub;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.viper.ViperActivity_ViewBinding;

public class MotorClubViperActivity_ViewBinding extends ViperActivity_ViewBinding
{
	public MotorClubViperActivity_ViewBinding( MotorClubViperActivity target )
	{
		this( target, target.getWindow().getDecorView() );
	}

	public MotorClubViperActivity_ViewBinding( MotorClubViperActivity target, View source )
	{
		super( target, source );
		Context context = source.getContext();
		Resources res = context.getResources();
		target.roadsideAssistanceTelephoneNumberDefault = res.getString( R.string.roadside_assistance_telephone_number_default );
		target.roadsideAssistanceTelephoneNumberRegistered = res.getString( R.string.roadside_assistance_telephone_number_registered );
		target.emergencyTelephoneNumber = res.getString( R.string.emergency_telephone_number );
	}
}
