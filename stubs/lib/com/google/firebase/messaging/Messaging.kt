// A shim for the `Firebase.messaging` extension of firebase-messaging 23.3+, because Maven Central
// serves only firebase-messaging 22.0.0, which lacks it.
package com.google.firebase.messaging

import com.google.firebase.Firebase

val Firebase.messaging: FirebaseMessaging get() = FirebaseMessaging.getInstance()
