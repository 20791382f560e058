/*
 * Stand-in for the ent server's popularity messages (another module): the log broadcast.
 */
package com.yy.ent.mobile.mp.popularity.server.msg.nano

class MeiPaiPopularity {
    class LogBroadcast(val log: String)
}
