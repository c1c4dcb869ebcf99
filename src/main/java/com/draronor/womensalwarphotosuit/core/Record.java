/*
 * Holds one saved recording's title, date, duration and file path as strings. The list adapter
 * reads them for row text, and the delete handler reads the path of the file to remove.
 */
package com.draronor.womensalwarphotosuit.core;

public class Record {

	private String title;
	private String date;
	private String duration;
	private String filePath;
	private boolean selected;
	
	public String getDate() {
		return date;
	}
	
	public String getDuration() {
		return duration;
	}
	
	public String getFilePath() {
		return filePath;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setDate(String date) {
		this.date = date;
	}
	
	public void setDuration(String duration) {
		this.duration = duration;
	}
	
	public void setFilePath(String file) {
		this.filePath = file;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
