/*
 * Replacement for the outside dev.* library (no registry serves it): only the
 * members this project calls, written from its callers here.
 */
package dev.entities;

/**
 * A customer: name, title, company and how to reach them.
 */
public class Customer {

    protected String fFirstName;
    protected String fLastName;
    protected String fTitle;
    protected String fCompany;
    protected String fPhone;
    protected String fEmail;
    protected String fAddress;
    protected String fCity;
    protected String fZip;
    protected String fState;
    protected String fCountry;

    public String getFirstName() { return fFirstName; }
    public void setFirstName(String firstName) { fFirstName = firstName; }
    public String getLastName() { return fLastName; }
    public void setLastName(String lastName) { fLastName = lastName; }
    public String getTitle() { return fTitle; }
    public void setTitle(String title) { fTitle = title; }
    public String getCompany() { return fCompany; }
    public void setCompany(String company) { fCompany = company; }
    public String getPhone() { return fPhone; }
    public void setPhone(String phone) { fPhone = phone; }
    public String getEmail() { return fEmail; }
    public void setEmail(String email) { fEmail = email; }
    public String getAddress() { return fAddress; }
    public void setAddress(String address) { fAddress = address; }
    public String getCity() { return fCity; }
    public void setCity(String city) { fCity = city; }
    public String getZip() { return fZip; }
    public void setZip(String zip) { fZip = zip; }
    public String getState() { return fState; }
    public void setState(String state) { fState = state; }
    public String getCountry() { return fCountry; }
    public void setCountry(String country) { fCountry = country; }
}
