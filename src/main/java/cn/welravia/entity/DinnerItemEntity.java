/*
 * Holds one dinner entry with the same four fields as the agenda bean: id, date string, week
 * string and int position. It is a plain mutable bean whose explicit empty constructor leaves each
 * field null or 0.
 */
package cn.welravia.entity;

public class DinnerItemEntity {
	private Long id;
	private String agendaDate;
	private String agendaWeek;
	private int itemIndex;
	public DinnerItemEntity(){
		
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
	public int getItemIndex() {
		return itemIndex;
	}
	public void setItemIndex(int itemIndex) {
		this.itemIndex = itemIndex;
	}
	 
}
