// Stand-in for the analytics SDK's flush reasons.
package eventqueue;

public enum FlushReason { EXPLICIT, TIMER, EVENT_THRESHOLD }
