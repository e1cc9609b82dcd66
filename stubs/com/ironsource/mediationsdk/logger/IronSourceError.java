// Stand-in for the IronSource ad SDK's error (see IronSource).
package com.ironsource.mediationsdk.logger;

/**
 * Has no code or message here, unlike IronSource's error.
 */
public class IronSourceError {
}
