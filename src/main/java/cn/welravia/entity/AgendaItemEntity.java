/*
 * Holds one agenda entry as a date string, a week string, a numeric id and an int position. It is
 * a plain mutable bean with no logic, and every field starts null or 0 until set.
 */
package cn.welravia.entity;

public class AgendaItemEntity {
	private Long id;
	private String agendaDate;
	private String agendaWeek;
	private int itemIndex ;
	public int getItemIndex() {
		return itemIndex;
	}
	public void setItemIndex(int itemIndex) {
		this.itemIndex = itemIndex;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getAgendaDate() {
		return agendaDate;
	}
	public void setAgendaDate(String agendaDate) {
		this.agendaDate = agendaDate;
	}
	public String getAgendaWeek() {
		return agendaWeek;
	}
	public void setAgendaWeek(String agendaWeek) {
		this.agendaWeek = agendaWeek;
	}
	
}
