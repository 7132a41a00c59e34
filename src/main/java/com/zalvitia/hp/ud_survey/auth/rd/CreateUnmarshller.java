/*
 * Keeps one lazily created instance holding a static JAXB Unmarshaller for PidData. If a
 * JAXBException occurs during creation, it is ignored and getUnmarshaller returns null.
 */
package com.zalvitia.hp.ud_survey.auth.rd;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class CreateUnmarshller {

	private static CreateUnmarshller theObject;
	private static Unmarshaller unmarshaller;

	public Unmarshaller getUnmarshaller() {
		return unmarshaller;
	}

	/**
	 * Replaces the static unmarshaller that every caller sees.
	 */
	public void setUnmarshaller(Unmarshaller unmarshaller) {
		CreateUnmarshller.unmarshaller = unmarshaller;
	}

	public static CreateUnmarshller createObject() {
		if (CreateUnmarshller.theObject == null) {
			theObject = new CreateUnmarshller();
		}
		return theObject;
	}

	private CreateUnmarshller() {
		super();
		try {
			setUnmarshaller(JAXBContext.newInstance(PidData.class).createUnmarshaller());

		} catch (JAXBException e) {

		}
	}

}
