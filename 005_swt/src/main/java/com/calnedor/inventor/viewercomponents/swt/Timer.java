/*
 * Runs a timer task on the SWT UI thread through Display.timerExec, serving as the scene library's
 * system timer. start queues the shared runnable after the current delay and marks the timer
 * pending. When the runnable fires, it runs the task, clears the pending flag, and re-queues
 * itself when repeat is set. stop cancels the queued runnable by passing a negative delay.
 */
package com.calnedor.inventor.viewercomponents.swt;

import com.calnedor.inventor.sensors.SoSystemTimer;
import com.calnedor.inventor.sensors.SoSystemTimerTask;

import org.eclipse.swt.widgets.Display;

public class Timer extends SoSystemTimer {
	
	/**
	 * A single runnable instance is reused, so the cancel in stop matches the object that start
	 * queued.
	 */
	private TimerRunnable m_timerRunnable = new TimerRunnable();
	// Member variables
	private SoSystemTimerTask m_task = null;
	private boolean m_isRepeat = false;
	private int m_delay = 0;
	private boolean m_isPending = false;

	@Override
	public void start() {
		Display.getDefault().timerExec(m_delay, m_timerRunnable);
		setPending(true);
	}
	
	@Override
	public void stop() {
		Display.getDefault().timerExec(-1, m_timerRunnable);
		setPending(false);
	}

	synchronized public void setDelay(int delay){
		m_delay = delay;
	}
	
	synchronized public boolean isPending(){
		return m_isPending;
	}

	private synchronized void setPending(boolean isPending){
		m_isPending = isPending;
	}
	
	private synchronized int getDelay() {
		return m_delay;
	}

	private synchronized boolean isRepeat(){
		return m_isRepeat;
	}

	public void setRepeat(boolean repeat) {
		m_isRepeat = repeat;
	}
	
	public void setTask(SoSystemTimerTask task) {
		m_task = task;
	}
	
	/*
	 * Inner classes
	 */
	private class TimerRunnable implements Runnable {

		@Override
		public void run() {
			if(m_task!=null) m_task.run();
			setPending(false);
			if(isRepeat()){
				// The delay is read again on each repeat, so a setDelay call takes effect from the
				// next run.
				Display.getDefault().timerExec(getDelay(), this);
			}
		}
		
	};
}
