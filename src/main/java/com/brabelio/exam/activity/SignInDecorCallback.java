package com.brabelio.exam.activity;

/**
 * The decorator set once the sign-in records are loaded; it marks the signed-in days like
 * SignInDecorator.
 */
class SignInDecorCallback extends SignInDecorator {

    /**
     * Draws exactly as SignInDecorator; the activity is passed on and not kept.
     */
    SignInDecorCallback (CheckInActivity activity) {
        super(activity);
    }

}
