/*
 * Raw ResponseListener subtype; VolleyApiRequest calls it directly while parsing responses.
 */
package com.calbevel.net;

public interface ApiListener extends ResponseListener {

}
