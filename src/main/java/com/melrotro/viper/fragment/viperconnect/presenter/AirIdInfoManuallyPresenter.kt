/*
 * Validates the air ID, IMEI and ICCID form fields as text arrives and reports a result for each
 * field to the view. It also enables the next button only when all three fields pass. Callers push
 * text into the three public subjects. A subscription for each subject is set up at construction
 * and held in uiSubscription. Each one stores the latest text, resets and recomputes its own valid
 * flag, shows the field's result, and then recomputes the button state from all three flags.
 */
package com.melrotro.viper.fragment.viperconnect.presenter

import com.melrotro.viper.dependencies.ViperConnectInstallation
import com.melrotro.viper.fragment.viperconnect.view.AirIdInfoManuallyView
import com.melrotro.viper.model.FieldValidationResult

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class AirIdInfoManuallyPresenter: BaseAirIdInfoPresenter<AirIdInfoManuallyView>() {

    /**
     * The view emits every edit of the air ID field here, and each emission is checked on its own.
     */
    var airIdSubject: PublishSubject<String> = PublishSubject.create()
    var imeiSubject: PublishSubject<String> = PublishSubject.create()
    var iccidSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * All three flags start false, so the button stays disabled until every subject has emitted a
     * valid value at least once.
     */
    private var _airIdValid: Boolean = false
    private var _imeiValid: Boolean = false
    private var _iccidValid: Boolean = false

    private var _airId: String = ""
    private var _imei: String = ""
    private var _iccid: String = ""

    init {
        uiSubscription.add(
            airIdSubject
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { airId ->
                    _airId = airId
                    // The flag is reset before checking, so a blank or failing value leaves it
                    // false and only the VALID branch sets it true again. For example, "  " is
                    // blank, gives REQUIRED and leaves the flag false.
                    _airIdValid = false

                    val result = when {
                        airId.isNotBlank() -> {
                            if (ViperConnectInstallation.validateAirId(airId)) {
                                _airIdValid = true
                                FieldValidationResult.VALID
                            } else FieldValidationResult.INVALID
                        }
                        else -> FieldValidationResult.REQUIRED
                    }

                    // observeOn puts this on the main thread, so the view can be touched directly.
                    view.showAirIdValidationResult(result)

                    //  Determine the button status
                    updateFormValidation()
                }
        )

        // Follows the same rules as the air ID stream, but checks with validateImei.
        uiSubscription.add(
            imeiSubject
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { imei ->
                    _imei = imei
                    _imeiValid = false

                    val result = when {
                        imei.isNotBlank() -> {
                            if (ViperConnectInstallation.validateImei(imei)) {
                                _imeiValid = true
                                FieldValidationResult.VALID
                            } else FieldValidationResult.INVALID
                        }
                        else -> FieldValidationResult.REQUIRED
                    }

                    view.showImeiValidationResult(result)

                    //  Determine the button status
                    updateFormValidation()
                }
        )

        // Follows the same rules as the air ID stream, but checks with validateIccid.
        uiSubscription.add(
            iccidSubject
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { iccid ->
                    _iccid = iccid
                    _iccidValid = false

                    val result = when {
                        iccid.isNotBlank() -> {
                            if (ViperConnectInstallation.validateIccid(iccid)) {
                                _iccidValid = true
                                FieldValidationResult.VALID
                            } else FieldValidationResult.INVALID
                        }
                        else -> FieldValidationResult.REQUIRED
                    }

                    view.showIccidValidationResult(result)

                    //  Determine the button status
                    updateFormValidation()
                }
        )
    }

    /**
     * This runs after every field update, so one field turning invalid disables the button at
     * once.
     */
    private fun updateFormValidation() {
        view.setNextButtonStatus(_airIdValid && _imeiValid && _iccidValid)
    }

    /**
     * Returns the last text emitted, whether or not it passed validation.
     */
    fun getAirId(): String {
        return _airId
    }

    fun getImei(): String {
        return _imei
    }

    fun getIccid(): String {
        return _iccid
    }
}
