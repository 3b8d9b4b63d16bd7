/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
 * the app calls. A load answers later on the main looper: a non-empty placement id fills, an
 * empty one fails with no fill.
 */
package com.facebook.ads;

public interface Ad {
}
