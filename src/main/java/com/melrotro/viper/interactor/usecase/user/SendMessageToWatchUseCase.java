package com.melrotro.viper.interactor.usecase.user;

import android.content.Context;

import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.melrotro.viper.interactor.scheduler.observer.ObserverScheduler;
import com.melrotro.viper.interactor.scheduler.subscriber.SubscriberScheduler;
import com.melrotro.viper.interactor.usecase.ObservableUseCase;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;

/**
 * Sends the message to any connected androidWear devices
 */
public class SendMessageToWatchUseCase extends ObservableUseCase<Boolean> {
    private Context context;
    private String message;
    private byte[] data;
    private long timeoutInSeconds;

    @Inject
    public SendMessageToWatchUseCase(SubscriberScheduler subscriberScheduler, ObserverScheduler observerScheduler) {
        super(subscriberScheduler, observerScheduler);
    }

    @Override
    public Observable<Boolean> observable() {
        // The timeout limits the wait before the first item and between later items, not the whole
        // run. It is zero if prepare was never called.
        return getNodes().timeout(timeoutInSeconds, TimeUnit.SECONDS);
    }

    /**
     * Goes through each node to send the messages to any connected Android Wear devices.
     */
    private Observable<Boolean> getNodes() {
        // The node callbacks arrive from Play services outside the subscriber's request flow.
        // BUFFER holds their results until downstream requests them.
        return Observable.create(
                (Action1<Emitter<Boolean>>) emitter -> Wearable.getNodeClient(context)
                        .getConnectedNodes()
                        .addOnSuccessListener(nodes -> sendMessageToWatches(emitter, nodes))
                        .addOnFailureListener(emitter::onError),
                Emitter.BackpressureMode.BUFFER);
    }

    /**
     * Emits one true for each node that accepts the message. An empty node list completes without
     * emitting. Through flatMap, the first failed send errors the whole stream, and results still
     * pending are dropped.
     */
    private void sendMessageToWatches(Emitter<Boolean> emitter, List<Node> nodes) {
        Observable.from(nodes)
                .flatMap(this::sendMessage)
                .subscribe(emitter::onNext, emitter::onError, emitter::onCompleted);
    }

    private Observable<Boolean> sendMessage(Node node) {
        // Each send emits exactly one true and then completes. A failure is passed on as an error
        // instead.
        return Observable.create(
                (Action1<Emitter<Boolean>>) emitter -> Wearable.getMessageClient(context)
                        .sendMessage(node.getId(), message, data)
                        .addOnSuccessListener(d -> {
                            emitter.onNext(true);
                            emitter.onCompleted();
                        })
                        .addOnFailureListener(emitter::onError),
                Emitter.BackpressureMode.BUFFER);
    }

    /**
     * Prepares the use case for sending a message to the wearables.
     *
     * @param context  Context to use
     * @param seconds  Number of seconds to wait until time out
     * @param message  Message to send to the wearable
     * @param data     Message data to send to the wearable
     */
    public SendMessageToWatchUseCase prepare(Context context, long seconds, String message, byte[] data) {
        // Copied so later changes to the caller's array do not alter what is sent. A null data
        // throws here before any other field is set.
        this.data = data.clone();
        prepare(context, seconds, message);
        return this;
    }

    /**
     * Leaves data untouched, so data from an earlier four-argument prepare call is still sent.
     */
    public SendMessageToWatchUseCase prepare(Context context, long seconds, String message) {
        this.context = context;
        this.timeoutInSeconds = seconds;
        this.message = message;
        return this;
    }
}
