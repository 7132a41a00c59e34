/*
 * Parses the XML replies of an RD service. splitRDInfo reads the status and info attributes of
 * RDService elements, plus the paths of their CAPTURE and DEVICEINFO Interface descendants, into
 * an RDInfo. formRequestURL turns that RDInfo and a port into the absolute URLs stored in
 * PrecisionRDServiceClient's static fields. splitPIDBlock unmarshals capture replies into PidData
 * through CreateUnmarshller. Parse failures are caught and ignored, so callers receive objects
 * holding their defaults.
 */
package com.zalvitia.hp.ud_survey.auth.rd;

import java.io.StringBufferInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PrecisionRDServiceClientHelper {
	
	/**
	 * setFeature throws when a parser lacks a feature; catching here lets the remaining settings
	 * still be applied.
	 */
	private static void setFeatureIfSupported(DocumentBuilderFactory factory, String feature, boolean value)
	{
		try
		{
			factory.setFeature(feature, value);
		}
		catch(Exception ignored)
		{
		}
	}
	
	/**
	 * If parsing fails partway, the RDInfo keeps any fields already set and "" for the others.
	 */
	public RDInfo splitRDInfo(String inputrdInfo)
	{
		RDInfo rdinfo=null;
		
		try
		{
		
			rdinfo = new RDInfo();
			DocumentBuilderFactory dbBuilderFactory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities or external DTDs
			setFeatureIfSupported(dbBuilderFactory, "http://xml.org/sax/features/external-general-entities", false);
			setFeatureIfSupported(dbBuilderFactory, "http://xml.org/sax/features/external-parameter-entities", false);
			setFeatureIfSupported(dbBuilderFactory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbBuilderFactory.setXIncludeAware(false);
			dbBuilderFactory.setExpandEntityReferences(false);
			DocumentBuilder documentBuilder = dbBuilderFactory.newDocumentBuilder();
			// Every entity resolves to empty input, so references in a DOCTYPE yield nothing
			// instead of being fetched.
			documentBuilder.setEntityResolver(new org.xml.sax.EntityResolver()
			{
				public org.xml.sax.InputSource resolveEntity(String publicId, String systemId)
				{
					return new org.xml.sax.InputSource(new java.io.StringReader(""));
				}
			});
			Document document = documentBuilder.parse(new StringBufferInputStream(inputrdInfo));
			document.getDocumentElement().normalize();
			
			NodeList xnl = document.getElementsByTagName("RDService");
			
			// When several RDService elements appear, later ones overwrite the values of earlier
			// ones.
			for(int nodelistiteator = 0 ; nodelistiteator <xnl.getLength();nodelistiteator++)
			{
				Node node = xnl.item(nodelistiteator);
				
				if (node.getNodeType() == Node.ELEMENT_NODE)
				{
					Element element = (Element) node;
					
					// getAttribute returns "" for a missing attribute, so the node check keeps an
					// absent status from clearing the default.
					if(element.getAttributeNode("status")!=null)
					{
						rdinfo.rdStatus=element.getAttribute("status");
					}
					
					if(element.getAttributeNode("info")!=null)
					{
						rdinfo.rdInfo=element.getAttribute("info");
					}
					
					
					
					// getElementsByTagName searches all descendants, not only direct children.
					NodeList intnodelist =  element.getElementsByTagName("Interface");
					
					if(intnodelist.getLength()>0)
					{
						for(int intnodelistiteator=0 ; intnodelistiteator<intnodelist.getLength();intnodelistiteator++)
						{
							Node intnode = intnodelist.item(intnodelistiteator);
							
							if(intnode.getNodeType()==Node.ELEMENT_NODE)
							{
								Element intelement = (Element) intnode;
								
								if (intelement.getAttribute("id")!=null)
								{
									String tempid = intelement.getAttribute("id");
									
									// Matching is case-sensitive, and Interface ids other than
									// CAPTURE and DEVICEINFO are ignored.
									if(tempid.equals("CAPTURE"))
									{
										if(intelement.getAttribute("path")!=null)
										{
											rdinfo.capture_path = intelement.getAttribute("path");
										}
									}
									else if(tempid.equals("DEVICEINFO"))
									{
										if(intelement.getAttribute("path")!=null)
										{
												rdinfo.Info_path=intelement.getAttribute("path");
										}
									}
									
									
								}
								
							}
							
							
						}
					}
					
					
					
				}
				
			}
			
			
		}
		catch(Exception e)
		{
			
		}
		
		return rdinfo;
		
	}
	
	
	
	  
	public PidData splitPIDBlock(String inputPidBlock)
	{
		PidData piddata = new PidData();
		
		// Any failure, including the empty string left by a failed capture, leaves the empty
		// PidData created above.
		try { piddata = (PidData) CreateUnmarshller.createObject().getUnmarshaller().unmarshal(new java.io.StringReader(inputPidBlock)); } catch (Exception ignored) { }
		
		return piddata;
		
	}
	
	public void formRequestURL(RDInfo objinfo , String strport)
	{
		
		try
		{
			if(objinfo!=null)
			{
				if(objinfo.rdStatus.equals("READY"))
				{
					PrecisionRDServiceClient.CAPTURE_URL= PrecisionRDServiceClient.BASE_URL + strport + objinfo.capture_path;
					PrecisionRDServiceClient.DEVICEINFO_URL=PrecisionRDServiceClient.BASE_URL + strport + objinfo.Info_path;
				}
				else
				{
					PrecisionRDServiceClient.CAPTURE_URL= "";
					PrecisionRDServiceClient.DEVICEINFO_URL="";
					System.out.println(objinfo.rdInfo);
				}
			}
			else
			{
				PrecisionRDServiceClient.CAPTURE_URL= "";
				PrecisionRDServiceClient.DEVICEINFO_URL="";
				System.out.println("No RDService Found");
			}
		}
		catch(Exception e)
		{
			
		}
	}

}
