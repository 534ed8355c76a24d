/*
 * An abstract base type with no members and no behavior of its own.
 */
package com.raltebex.gurugaman.activities.ticket;

public abstract class TicketBase {
}
